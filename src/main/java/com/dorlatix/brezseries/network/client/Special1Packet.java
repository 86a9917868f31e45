/*
 * Turns a client's special-aim toggle into server state and echoes it back. The server handler
 * stores the flag in the sender's persistent data under "efm_retaliation:special_aim_mode". It
 * then sends an AimingCameraPacket carrying the same value to that player, which sets
 * AimingCameraEvent.AIMING on their side.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.network.EFRNetworkHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class Special1Packet {
    private final boolean enabled;

    public Special1Packet(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(Special1Packet msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }

    public static Special1Packet decode(FriendlyByteBuf buf) {
        return new Special1Packet(buf.readBoolean());
    }

    public static void handle(Special1Packet msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            CompoundTag tag = player.getPersistentData();
            // The tag is written before the reply is sent, so the stored flag and the echoed
            // camera state hold the same value.
            tag.m_128379_("efm_retaliation:special_aim_mode", msg.enabled);
            EFRNetworkHandler.sendToPlayer(player, new AimingCameraPacket(msg.enabled));
        });
        ctx.get().setPacketHandled(true);
    }
}
