/*
 * Tells a client to add or remove a player's UUID in
 * EFRetaClientModEvent.ClientLeviathanData.HIDDEN_PLAYERS. The layout is a UUID followed by a
 * boolean, and encode and decode must keep that order. handle queues the update: true adds the
 * UUID, false removes it. It works the same way as SyncDraupnirSHiddenPacket but changes the
 * Leviathan set instead.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.common.event.EFRetaClientModEvent;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncLeviAxeHiddenPacket {
    private final UUID playerUUID;
    private final boolean hidden;

    public SyncLeviAxeHiddenPacket(UUID playerUUID, boolean hidden) {
        this.playerUUID = playerUUID;
        this.hidden = hidden;
    }

    public static void encode(SyncLeviAxeHiddenPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerUUID);
        buf.writeBoolean(msg.hidden);
    }

    public static SyncLeviAxeHiddenPacket decode(FriendlyByteBuf buf) {
        // The UUID is read before the boolean, mirroring the write order in encode.
        return new SyncLeviAxeHiddenPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(SyncLeviAxeHiddenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(msg.hidden){
                EFRetaClientModEvent.ClientLeviathanData.HIDDEN_PLAYERS.add(msg.playerUUID);
            }else {
                EFRetaClientModEvent.ClientLeviathanData.HIDDEN_PLAYERS.remove(msg.playerUUID);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
