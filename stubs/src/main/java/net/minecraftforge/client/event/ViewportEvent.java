// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.client.event.ViewportEvent.
package net.minecraftforge.client.event;

public class ViewportEvent {
}
