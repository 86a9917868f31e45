/*
 * Records one position per m_5989_ call into a 64-slot ring buffer and draws a textured ribbon
 * back through the newest samples. tickTrail writes before super.m_5989_ runs, and
 * getTrailPosition blends two neighbouring slots by partialTick. m_5744_ walks sampleCount
 * samples, sampleStep slots apart, and emits one quad per segment through vertex into a buffer of
 * the render type built from getTrailTexture. Subclasses supply the height and texture and may
 * change sampleCount, sampleStep and the trail colour fields.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.renderer.EFRetaRenderTypes;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// keeps the positions the particle went through and draws a ribbon through the last samples of them
@OnlyIn(Dist.CLIENT)
public abstract class AbstractTrailParticle extends Particle {

    /**
     * Ring buffer; the & 63 masks in getTrailPosition rely on this length being 64.
     */
    private final Vec3[] trailPositions = new Vec3[64];
    /**
     * -1 means no position has been recorded yet; otherwise this is the slot of the newest sample.
     */
    private int trailPointer = -1;
    protected float trailR;
    protected float trailG;
    protected float trailB;
    /**
     * Colour fields read by vertex; trailA starts at 1 and subclasses may change it.
     */
    protected float trailA = 1.0F;

    public AbstractTrailParticle(ClientLevel world, double x, double y, double z, double xd, double yd, double zd, float r, float g, float b) {
        super(world, x, y, z, xd, yd, zd);
        this.trailR = r;
        this.trailG = g;
        this.trailB = b;
    }

    @Override
    public void m_5989_() {
        this.tickTrail();
        super.m_5989_();
    }

    private void tickTrail() {
        Vec3 current = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
        if (this.trailPointer == -1) {
            // On the first call every slot gets the starting position, so reads reaching back past
            // the recorded history return that position instead of null.
            Arrays.fill(this.trailPositions, current);
        }
        // Advances then writes, so trailPointer always names the newest slot; for example, from 63
        // it wraps to 0.
        this.trailPointer = (this.trailPointer + 1) % this.trailPositions.length;
        this.trailPositions[this.trailPointer] = current;
    }

    public Vec3 getTrailPosition(int pointer, float partialTick) {
        // When f_107220_ is set, partialTick is forced to 1, so each point is exactly its newer
        // slot.
        if (this.f_107220_) {
            partialTick = 1.0F;
        }
        // pointer counts slots back from the newest, and the mask wraps negative indices:
        // trailPointer 2 with pointer 3 reads slot 62 (from) and slot 63 (to). The reach is
        // pointer + 1 slots, so pointer must stay at or below 62, or from lands on the newest
        // slot.
        Vec3 from = this.trailPositions[(this.trailPointer - pointer - 1) & 63];
        Vec3 to = this.trailPositions[(this.trailPointer - pointer) & 63];
        // Computes from + (to - from) * partialTick, so partialTick 0 gives the older slot and 1
        // gives the newer one.
        return from.m_82549_(to.m_82546_(from).m_82490_(partialTick));
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        // No m_5989_ call has recorded a position yet, so there is nothing to draw.
        if (this.trailPointer < 0) {
            return;
        }
        // The consumer argument is not used; the quads go into a buffer for the trail render type,
        // and m_109911_ is called on this buffer source at the end.
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer ribbon = buffers.m_6299_(EFRetaRenderTypes.getTrailEffect(this.getTrailTexture()));
        Vec3 cam = camera.m_90583_();
        // Half the trail height, so each quad spans getTrailHeight vertically, centred on the
        // trail points.
        Vec3 up = new Vec3(0.0D, this.getTrailHeight() / 2.0F, 0.0D);
        int light = this.m_6355_(partialTick);

        Vec3 drawFrom = this.getTrailPosition(0, partialTick).m_82546_(cam);
        // With the defaults 20 and 1 the ribbon reaches 21 slots back; sampleCount times
        // sampleStep must stay at or below 62 to keep the limit in getTrailPosition.
        for (int sample = 1; sample <= this.sampleCount(); sample++) {
            Vec3 drawTo = this.getTrailPosition(sample * this.sampleStep(), partialTick).m_82546_(cam);
            // u runs from 0 at the newest end to 1 at the oldest; for example, with 20 samples,
            // segment 1 covers 0 to 0.05.
            float u1 = (sample - 1) / (float) this.sampleCount();
            float u2 = sample / (float) this.sampleCount();
            // Corners go bottom-from, bottom-to, top-to, top-from, with v 1 on the lower edge and
            // 0 on the upper.
            this.vertex(ribbon, drawFrom.m_82546_(up), u1, 1.0F, light);
            this.vertex(ribbon, drawTo.m_82546_(up), u2, 1.0F, light);
            this.vertex(ribbon, drawTo.m_82549_(up), u2, 0.0F, light);
            this.vertex(ribbon, drawFrom.m_82549_(up), u1, 0.0F, light);
            // Each segment starts where the last one ended, so the quads join.
            drawFrom = drawTo;
        }
        buffers.m_109911_();
    }

    private void vertex(VertexConsumer consumer, Vec3 pos, float u, float v, int light) {
        // Each vertex is given the position, the trail RGBA, u and v, OverlayTexture.f_118083_,
        // light and the normal 0, 1, 0, then closed with m_5752_.
        consumer.m_5483_(pos.f_82479_, pos.f_82480_, pos.f_82481_)
                .m_85950_(this.trailR, this.trailG, this.trailB, this.trailA)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * Number of quads drawn; subclasses may override it.
     */
    public int sampleCount() {
        return 20;
    }

    /**
     * Slot distance between samples; subclasses may override it.
     */
    public int sampleStep() {
        return 1;
    }

    public abstract float getTrailHeight();

    public abstract ResourceLocation getTrailTexture();

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }
}
