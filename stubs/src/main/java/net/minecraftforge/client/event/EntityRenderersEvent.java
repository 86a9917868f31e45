// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.client.event.EntityRenderersEvent.
package net.minecraftforge.client.event;

public class EntityRenderersEvent {
}
