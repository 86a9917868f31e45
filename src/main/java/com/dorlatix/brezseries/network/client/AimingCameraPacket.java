/*
 * Carries one boolean that, once it arrives, is copied into the static AimingCameraEvent.AIMING
 * field. encode and decode each move exactly one boolean, so the two stay in step. handle queues
 * the assignment as deferred work and marks the packet handled right away.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.common.event.state.AimingCameraEvent;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AimingCameraPacket {
    private final boolean enabled;

    public AimingCameraPacket(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(AimingCameraPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }

    public static AimingCameraPacket decode(FriendlyByteBuf buf) {
        return new AimingCameraPacket(buf.readBoolean());
    }

    public static void handle(AimingCameraPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Special1Packet's server handler sends this packet back with the flag it just stored,
            // so AIMING on the receiving side follows that stored value.
            AimingCameraEvent.AIMING = msg.enabled;
        });
        ctx.get().setPacketHandled(true);
    }
}
