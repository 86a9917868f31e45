/*
 * Texture-sheet particle whose size and alpha are recomputed in m_5989_ from f_107224_ alone, so
 * they follow a fixed line rather than building on earlier values. RoarFactory creates it from
 * RoarParticleOptions and hands the SpriteSet to the constructor, which picks the sprite once.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// a shock wave facing the camera: its size moves from startSize by increase each tick until it reaches endSize, fading out
@OnlyIn(Dist.CLIENT)
public class RoarParticle extends TextureSheetParticle {

    private final float startSize;
    private final float increase;
    private final float endSize;
    /**
     * Starting alpha, kept so that the fade in m_5989_ scales from it.
     */
    private final float opacity;

    protected RoarParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                           int duration, float r, float g, float b, float a, float startSize, float increase, float endSize, SpriteSet sprites) {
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
        this.f_107230_ = a;
        this.opacity = a;

        this.startSize = startSize;
        this.increase = increase;
        this.endSize = endSize;
        // Sets the size before the first m_5989_ call.
        this.f_107663_ = startSize;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Linear in f_107224_; for example, startSize 1 and increase 0.5 give 4 at f_107224_ 6.
        float size = this.startSize + this.increase * this.f_107224_;
        // The sign of increase picks the cap. In that example, 4 is cut to an endSize of 3; with
        // increase -0.5 from 3, the same f_107224_ gives 0, raised to an endSize of 1. With
        // increase 0 the result is the smaller of startSize and endSize.
        this.f_107663_ = this.increase >= 0 ? Math.min(size, this.endSize) : Math.max(size, this.endSize);
        // Alpha falls linearly towards 0 at f_107225_; opacity 1 with f_107224_ 5 of 20 gives
        // 0.75.
        this.f_107230_ = this.opacity * (1.0F - (float) this.f_107224_ / this.f_107225_);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 240 | 240 << 16;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class RoarFactory implements ParticleProvider<RoarParticleOptions> {
        private final SpriteSet sprites;

        public RoarFactory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(RoarParticleOptions data, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // r, g and b are divided by 255; a and the three sizes are passed unscaled.
            return new RoarParticle(level, x, y, z, xd, yd, zd, data.duration(), data.r() / 255.0F, data.g() / 255.0F, data.b() / 255.0F,
                    data.a(), data.startSize(), data.increase(), data.endSize(), this.sprites);
        }
    }
}
