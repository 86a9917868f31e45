/*
 * Particle built by RingFactory from RingParticleOptions. m_5744_ recomputes the size f_107663_
 * and the alpha f_107230_ from progress on every draw. It then either hands off to the superclass
 * draw or, when facesCamera is false, emits its own quad turned by yaw and pitch. The class does
 * not override m_5989_, so the ring's look depends only on f_107224_, partialTicks and the values
 * fixed at construction.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

// a ring turned by yaw and pitch (pitch PI/2 lays it on the ground), or facing the camera; behavior: 0 grow, 1 shrink, 2 constant, 3 grow then shrink
@OnlyIn(Dist.CLIENT)
public class RingParticle extends TextureSheetParticle {

    /**
     * The constants are looked up by ordinal in the constructor, so reordering them changes which
     * behavior int selects which shape.
     */
    public enum EnumRingBehavior {
        GROW,
        SHRINK,
        CONSTANT,
        GROW_THEN_SHRINK
    }

    private final float yaw;
    private final float pitch;
    private final float size;
    private final float opacity;
    private final boolean facesCamera;
    private final EnumRingBehavior behavior;

    protected RingParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                           float yaw, float pitch, int duration, float r, float g, float b, float a, float scale, boolean facesCamera, int behavior) {
        super(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;

        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_107225_ = duration;

        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
        this.opacity = a;

        this.yaw = yaw;
        this.pitch = pitch;
        // scale is multiplied by 0.1; for example, scale 5 gives a size of 0.5.
        this.size = scale * 0.1F;
        this.facesCamera = facesCamera;
        // behavior goes through m_14045_ with bounds 0 and 3 before it indexes values().
        this.behavior = EnumRingBehavior.values()[Mth.m_14045_(behavior, 0, 3)];
    }

    @Override
    public int m_6355_(float partialTick) {
        return 240 | 240 << 16;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        // progress is (f_107224_ + partialTicks) / f_107225_, passed through m_14036_ with bounds
        // 0 and 1. For example, f_107224_ 4, partialTicks 0.5 and duration 10 give 0.45.
        float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0.0F, 1.0F);
        // With size 0.5 and progress 0.45: GROW gives 0.225, SHRINK gives 0.275, CONSTANT gives
        // 0.5, and GROW_THEN_SHRINK gives 0.5 times m_14031_ of 0.45 PI.
        this.f_107663_ = switch (this.behavior) {
            case GROW -> this.size * progress;
            case SHRINK -> this.size * (1.0F - progress);
            case CONSTANT -> this.size;
            case GROW_THEN_SHRINK -> this.size * Mth.m_14031_(progress * (float) Math.PI);
        };
        // Alpha falls linearly with progress in every behavior; opacity 0.8 at progress 0.45 gives
        // 0.44.
        this.f_107230_ = this.opacity * (1.0F - progress);

        if (this.facesCamera) {
            // Rings with facesCamera set use the superclass quad, with the size and alpha just
            // set.
            super.m_5744_(buffer, camera, partialTicks);
            return;
        }

        Vec3 cam = camera.m_90583_();
        // Each coordinate is m_14139_ of partialTicks between f_107209_ and f_107212_ (and between
        // the matching y and z pairs), minus the camera position.
        float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.f_82481_);
        // JOML rotationYXZ turns by yaw about Y, then pitch about X, with no roll.
        Quaternionf rotation = new Quaternionf().rotationYXZ(this.yaw, this.pitch, 0.0F);

        // A unit square in the local XY plane; each corner is paired with its sprite u and v from
        // m_5952_, m_5970_, m_5950_ and m_5951_.
        float[][] corners = {{-1, -1, this.m_5952_(), this.m_5950_()}, {-1, 1, this.m_5952_(), this.m_5951_()},
                {1, 1, this.m_5970_(), this.m_5951_()}, {1, -1, this.m_5970_(), this.m_5950_()}};
        int light = this.m_6355_(partialTicks);
        for (float[] corner : corners) {
            // Each corner is rotated, scaled by the size set above, then moved to the
            // camera-relative position; for example, size 0.5 puts corners 0.5 from the centre on
            // each local axis.
            Vector3f p = new Vector3f(corner[0], corner[1], 0.0F).rotate(rotation).mul(this.f_107663_).add(px, py, pz);
            buffer.m_5483_(p.x(), p.y(), p.z())
                    .m_7421_(corner[2], corner[3])
                    .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class RingFactory implements ParticleProvider<RingParticleOptions> {
        private final SpriteSet sprites;

        public RingFactory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(RingParticleOptions data, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // r, g and b are divided by 255; alpha, scale and the rest are passed as they are, and
            // the sprite is picked once here.
            RingParticle particle = new RingParticle(level, x, y, z, xd, yd, zd, data.yaw(), data.pitch(), data.duration(),
                    data.r() / 255.0F, data.g() / 255.0F, data.b() / 255.0F, data.a(), data.scale(), data.facesCamera(), data.behavior());
            particle.m_108339_(this.sprites);
            return particle;
        }
    }
}
