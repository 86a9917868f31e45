// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.network.PacketDistributor.
package net.minecraftforge.network;

public class PacketDistributor {
}
