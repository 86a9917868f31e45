/*
 * Reports, from client to server, how many ticks a named key has been held. The key id and the
 * tick count are written and read in that order. handle takes the context once, and the queued
 * task looks up the sending player and stores the count through
 * EFRLongPressCondition.EFRLongPressData.setHoldTicks.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.data.conditions.keys.EFRLongPressCondition;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class LongPressPacket {
    private final String keyId;
    private final int holdTicks;

    public LongPressPacket(String keyId, int holdTicks) {
        this.keyId = keyId;
        this.holdTicks = holdTicks;
    }

    public static void encode(LongPressPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.keyId);
        buf.m_130130_(msg.holdTicks);
    }

    public static LongPressPacket decode(FriendlyByteBuf buf) {
        return new LongPressPacket(buf.m_130136_(128), buf.m_130242_());
    }

    public static void handle(LongPressPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is nobody to attach the count to, so the packet is
            // dropped.
            if (player == null) return;
            EFRLongPressCondition.EFRLongPressData.setHoldTicks(player, msg.keyId, msg.holdTicks);
        });
        context.setPacketHandled(true);
    }
}
