// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.network.NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new SpawnPacket(entity); }

    /** Tells the client to make its copy of an entity. */
    public record SpawnPacket(Entity entity) implements Packet<ClientGamePacketListener> {}
}
