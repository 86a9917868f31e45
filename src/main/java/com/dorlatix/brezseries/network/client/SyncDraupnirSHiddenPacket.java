/*
 * Tells a client to add or remove a player's UUID in
 * EFRetaClientModEvent.ClientDraupnirSpearData.HIDDEN_PLAYERS. The UUID is written first and the
 * boolean second, and decode reads them back in that order. handle queues the change: true adds
 * the UUID and false removes it. The packet carries no other state.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.common.event.EFRetaClientModEvent;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncDraupnirSHiddenPacket {
    private final UUID playerUUID;
    private final boolean hidden;

    public SyncDraupnirSHiddenPacket(UUID playerUUID, boolean hidden) {
        this.playerUUID = playerUUID;
        this.hidden = hidden;
    }

    public static void encode(SyncDraupnirSHiddenPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerUUID);
        buf.writeBoolean(msg.hidden);
    }

    public static SyncDraupnirSHiddenPacket decode(FriendlyByteBuf buf) {
        // The argument order must match encode, so the UUID is read before the hidden flag.
        return new SyncDraupnirSHiddenPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(SyncDraupnirSHiddenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(msg.hidden){
                EFRetaClientModEvent.ClientDraupnirSpearData.HIDDEN_PLAYERS.add(msg.playerUUID);
            }else {
                EFRetaClientModEvent.ClientDraupnirSpearData.HIDDEN_PLAYERS.remove(msg.playerUUID);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
