/*
 * Sets up the mod's single SimpleChannel and registers its seven packet types. Thin helpers send
 * messages through it, either to the server or to chosen sets of players. register() must run
 * before any packet is sent, because a message class only gets its numeric id and codec during
 * that call.
 */
package com.dorlatix.brezseries.network;

import com.dorlatix.brezseries.WwMod;
import com.dorlatix.brezseries.network.client.AimingCameraPacket;
import com.dorlatix.brezseries.network.client.LightningZapPacket;
import com.dorlatix.brezseries.network.client.LongPressPacket;
import com.dorlatix.brezseries.network.client.Special1Packet;
import com.dorlatix.brezseries.network.client.Special2Packet;
import com.dorlatix.brezseries.network.client.SyncDraupnirSHiddenPacket;
import com.dorlatix.brezseries.network.client.SyncLeviAxeHiddenPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class EFRNetworkHandler
{

    /**
     * Both acceptance checks below require an exact match with this string. A peer reporting any
     * other version, or not having the channel at all, fails the check. Raise it whenever a
     * packet's wire layout changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            WwMod.identifier("main"), () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version));

    /**
     * Each registration takes the current value and then increments it, so the packets get ids 0
     * to 6 in call order. Both sides must register in the same order. Adding a packet anywhere but
     * the end shifts the ids of every packet after it.
     */
    private static int packetId = 0;

    public static void register()
    {
        // Each registration gives the channel three pieces: encode writes the message to a buffer,
        // decode rebuilds it from one, and handle runs when it is received.
        INSTANCE.registerMessage(packetId++, Special1Packet.class,
                Special1Packet::encode, Special1Packet::decode,
                Special1Packet::handle);

        INSTANCE.registerMessage(packetId++, Special2Packet.class,
                Special2Packet::encode, Special2Packet::decode,
                Special2Packet::handle);

        INSTANCE.registerMessage(packetId++, SyncLeviAxeHiddenPacket.class,
                SyncLeviAxeHiddenPacket::encode, SyncLeviAxeHiddenPacket::decode,
                SyncLeviAxeHiddenPacket::handle);

        INSTANCE.registerMessage(packetId++, SyncDraupnirSHiddenPacket.class,
                SyncDraupnirSHiddenPacket::encode, SyncDraupnirSHiddenPacket::decode,
                SyncDraupnirSHiddenPacket::handle);

        INSTANCE.registerMessage(packetId++, AimingCameraPacket.class,
                AimingCameraPacket::encode, AimingCameraPacket::decode,
                AimingCameraPacket::handle);

        INSTANCE.registerMessage(packetId++, LightningZapPacket.class,
                LightningZapPacket::encode, LightningZapPacket::decode,
                LightningZapPacket::handle);

        INSTANCE.registerMessage(packetId++, LongPressPacket.class,
                LongPressPacket::encode, LongPressPacket::decode,
                LongPressPacket::handle);

    }

    public static <MSG> void sendToServer(MSG msg)
    {
        // For use on the client only. It sends over the local player's connection to the server.
        INSTANCE.sendToServer(msg);
    }

    public static <MSG> void sendToPlayer(ServerPlayer player, MSG msg)
    {
        // Delivers to this one player only. The supplier is read when the target is resolved.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static <MSG> void sendTracking(Entity entity, MSG msg)
    {
        // Reaches every player currently tracking the entity. If the entity is itself a player,
        // that player is not included.
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), msg);
    }

    public static <MSG> void sendTrackingAndSelf(Entity entity, MSG msg)
    {
        // Same as sendTracking, but also reaches the entity itself when it is a player.
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), msg);
    }

    public static <MSG> void sendAll(MSG msg)
    {
        // Sends to every player connected to the server, wherever they are.
        INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
    }
}
