/*
 * A client-side particle drawn as a flat, textured strip. It starts at the particle's position and
 * runs along the direction given by the three delta values passed at spawn. Each frame it builds a
 * four-corner quad whose width axis is worked out from the strip direction and the camera. Each
 * tick it rescales the strip's length and width and changes its alpha from the stored base values.
 * The Factory turns a LineParticleOptions into one of these.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.LineParticleOptions;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LineParticle extends VFXRenderParticle {

    /**
     * Colour, alpha, size and width come in as separate floats. The last argument is the options
     * object the Factory reads them from. maxage goes into f_107225_, which the tick later uses as
     * the denominator of progress.
     */
    protected LineParticle(ClientLevel level, double pX, double pY, double pZ, double pxD, double pyD, double pzD, float r, float g, float b, float a, float size, float width, int maxage, LineParticleOptions options) {
        super(level, pX, pY, pZ);

        this.f_107215_ = pxD;
        this.f_107216_ = pyD;
        this.f_107217_ = pzD;

        this.f_107226_ = 0;
        this.f_172258_ = 0.98f;
        this.f_107225_ = maxage;

        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
        this.alpha = a;
        this.baseAlpha = a;

        // The base copies must stay fixed, because each tick sets width, length and alpha to a
        // base value times a factor. Scaling the live values in place would make them shrink
        // further every tick.
        this.baseWidth = width;
        this.baseLength = size;
        this.width = width;
        this.length = size;

        // The UVs span the whole 0 to 1 texture range, so one strip shows the full image from end
        // to end.
        this.u0 = 0.0F;
        this.v0 = 0.0F;
        this.u1 = 1.0F;
        this.v1 = 1.0F;
    }

    @Override
    public void m_5744_(VertexConsumer builder, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();

        // The start point is the blended position minus the camera value, so the vertices are
        // written relative to the camera.
        float px = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cam.f_82481_);

        Vec3 dir = new Vec3(this.f_107215_, this.f_107216_, this.f_107217_);
        // A near-zero delta triple gives no usable direction, so the method returns without
        // writing any vertices and the particle is invisible that frame.
        if (dir.m_82556_() < 1.0e-5)
            return;
        dir = dir.m_82541_();

        Vec3 particlePos = new Vec3(
                Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_),
                Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_),
                Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_)
        );
        // viewDir points from the particle's blended position toward the camera value. The strip's
        // width axis is taken against it.
        Vec3 viewDir = camera.m_90583_().m_82546_(particlePos).m_82541_();

        // If dir.m_82537_ gives a near-zero result against viewDir, the code tries the world Y
        // axis, then the world X axis. This fallback keeps right from collapsing to zero.
        Vec3 right = dir.m_82537_(viewDir);
        if (right.m_82556_() < 1.0e-6) {
            right = dir.m_82537_(new Vec3(0, 1, 0));
            if (right.m_82556_() < 1.0e-6)
                right = dir.m_82537_(new Vec3(1, 0, 0));
        }
        // right ends up half the width long, so the corners at start-right and start+right lie
        // exactly width apart.
        right = right.m_82541_().m_82490_(this.width * 0.5F);

        Vec3 start = new Vec3(px, py, pz);
        Vec3 end = start.m_82549_(dir.m_82490_(this.length));

        // The corners go a, b, c, d around the quad: both sides of the start, then both sides of
        // the end. Their UVs are assigned in the same order, so the texture is not twisted.
        Vec3 a = start.m_82546_(right);
        Vec3 b = start.m_82549_(right);
        Vec3 c = end.m_82549_(right);
        Vec3 d = end.m_82546_(right);


        // All four vertices get this same fixed light value.
        int light = 0xF000F0;


        builder.m_5483_((float)a.f_82479_, (float)a.f_82480_, (float)a.f_82481_)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.alpha)
                .m_7421_(u0, v1)
                .m_85969_(light)
                .m_5752_();

        builder.m_5483_((float)b.f_82479_, (float)b.f_82480_, (float)b.f_82481_)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.alpha)
                .m_7421_(u0, v0)
                .m_85969_(light)
                .m_5752_();

        builder.m_5483_((float)c.f_82479_, (float)c.f_82480_, (float)c.f_82481_)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.alpha)
                .m_7421_(u1, v0)
                .m_85969_(light)
                .m_5752_();

        builder.m_5483_((float)d.f_82479_, (float)d.f_82480_, (float)d.f_82481_)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.alpha)
                .m_7421_(u1, v1)
                .m_85969_(light)
                .m_5752_();
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // progress is the f_107224_ count divided by the lifetime set in the constructor.
        float progress = (float) this.f_107224_ / this.f_107225_;

        float growFactor;
        // growFactor rises linearly over the first 40% of life and then falls linearly to zero at
        // the end. For example, progress 0.2 gives 0.5, and progress 0.7 gives 1 - 0.3/0.6 = 0.5.
        if (progress < 0.4f) {
            growFactor = progress / 0.4f;
        } else {
            growFactor = 1.0f - (progress - 0.4f) / 0.6f;
        }

        // The 0.05 floor keeps a sliver of strip visible at the very end. Progress 1.0 would
        // otherwise give a factor of zero.
        growFactor = Mth.m_14036_(growFactor, 0.05f, 1.0f);

        this.length = this.baseLength * growFactor;
        this.width = this.baseWidth * growFactor;

        // Alpha fades in over the first 15% of life, holds, and fades out over the last 25%. For
        // example, progress 0.9 gives base × (1 - 0.15/0.25) = 0.4 × base.
        if (progress < 0.15f) {
            this.alpha = this.baseAlpha * progress / 0.15f;
        } else if (progress > 0.75f) {
            this.alpha = this.baseAlpha * (1.0f - (progress - 0.75f) / 0.25f);
        } else {
            this.alpha = this.baseAlpha;
        }

    }

    public static class Factory implements ParticleProvider<LineParticleOptions> {
        @Override
        public Particle m_6966_(LineParticleOptions option, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // The options' length() becomes the size argument, which the constructor stores as
            // baseLength and length.
            return new LineParticle(level, x, y, z, xd, yd, zd, option.r(), option.g(), option.b(), option.a(), option.length(), option.width(), option.lifetime(), option);
        }
    }
}
