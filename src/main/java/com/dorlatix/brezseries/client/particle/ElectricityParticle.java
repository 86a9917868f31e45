/*
 * Texture-sheet particle whose m_5989_ re-picks its sprite from the SpriteSet on each call. Each
 * call also gives f_107231_ a new random value while keeping the previous one in f_107204_, and
 * lowers f_107230_ from 1 towards 0 over f_107225_. provider wraps the constructor as a
 * ParticleProvider that ignores the particle type argument.
 */
package com.dorlatix.brezseries.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// a short, bright spark that flickers and fades
@OnlyIn(Dist.CLIENT)
public class ElectricityParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    protected ElectricityParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;

        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;

        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.8F;
        this.f_107219_ = false;
        // f_107225_ is 4 plus m_188503_(5) of f_107223_.
        this.f_107225_ = 4 + this.f_107223_.m_188503_(5);
        // For example, an m_188501_ draw of 0.5 gives 0.08 + 0.03 = 0.11.
        this.f_107663_ = 0.08F + this.f_107223_.m_188501_() * 0.06F;

        this.f_107227_ = 0.55F;
        this.f_107228_ = 0.85F;
        this.f_107229_ = 1.0F;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);

        this.f_107204_ = this.f_107231_;
        // Computes (draw - 0.5) * PI; for example, a draw of 0.75 gives PI/4.
        this.f_107231_ = (this.f_107223_.m_188501_() - 0.5F) * (float) Math.PI;
        // The cast forces float division; for example, f_107224_ 2 of f_107225_ 8 gives 0.75.
        this.f_107230_ = 1.0F - (float) this.f_107224_ / this.f_107225_;
    }

    @Override
    public int m_6355_(float partialTick) {
        // 240 packed into both the low and the high 16 bits.
        return 240 | 240 << 16;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, level, x, y, z, xd, yd, zd) -> new ElectricityParticle(level, x, y, z, xd, yd, zd, sprites);
    }
}
