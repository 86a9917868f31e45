// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.event.LootTableLoadEvent.
package net.minecraftforge.event;

public class LootTableLoadEvent {
}
