/*
 * Sends a lightning-zap effect as two endpoints plus eight LightningZapParticleOptions values,
 * then hands them to the particle call on the client. encode writes the six coordinates and then
 * the eight option floats. decode rebuilds the vectors and options from that same fixed sequence.
 * handle defers to handleClient through the work queue, and handleClient passes the options, the
 * start and the end to the client call.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.client.particle.options.LightningZapParticleOptions;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class LightningZapPacket {
    private final Vec3 start;
    private final Vec3 end;
    private final LightningZapParticleOptions options;

    public LightningZapPacket(Vec3 start, Vec3 end, LightningZapParticleOptions options) {
        this.start = start;
        this.end = end;
        this.options = options;
    }
    /**
     * The layout is six doubles and then eight floats: 6 × 8 + 8 × 4 = 80 bytes per packet.
     * Reordering or adding a write here without the same change in decode shifts every later
     * field.
     */
    public static void encode(LightningZapPacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.start.f_82479_);
        buf.writeDouble(msg.start.f_82480_);
        buf.writeDouble(msg.start.f_82481_);
        buf.writeDouble(msg.end.f_82479_);
        buf.writeDouble(msg.end.f_82480_);
        buf.writeDouble(msg.end.f_82481_);
        buf.writeFloat(msg.options.r());
        buf.writeFloat(msg.options.g());
        buf.writeFloat(msg.options.b());
        buf.writeFloat(msg.options.size());
        buf.writeFloat(msg.options.parallel_noise());
        buf.writeFloat(msg.options.spread());
        buf.writeFloat(msg.options.branches_init());
        buf.writeFloat(msg.options.branches_conti());
    }

    /**
     * Reads in exactly the order encode writes, first the start coordinates, then the end
     * coordinates, then r, g, b, size, parallel_noise, spread, branches_init and branches_conti as
     * constructor arguments.
     */
    public static LightningZapPacket decode(FriendlyByteBuf buf) {
        Vec3 start = new Vec3(
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble()
        );
        Vec3 end = new Vec3(
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble()
        );
        LightningZapParticleOptions options = new LightningZapParticleOptions(
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat()
        );
        return new LightningZapPacket(start, end, options);
    }

    public static void handle(LightningZapPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            handleClient(msg);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Kept separate from handle so that the client-only Minecraft reference sits in a method
     * marked for the client distribution.
     */
    @OnlyIn(Dist.CLIENT)
    private static void handleClient(LightningZapPacket msg) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Drops the effect silently when f_91073_ is null, because the call below is made on that
        // field.
        if (minecraft.f_91073_ == null) {
            return;
        }
        // the end point is passed in the particle's velocity slots
        minecraft.f_91073_.m_7106_(
                msg.options,
                msg.start.f_82479_,
                msg.start.f_82480_,
                msg.start.f_82481_,
                msg.end.f_82479_,
                msg.end.f_82480_,
                msg.end.f_82481_
        );
    }
}
