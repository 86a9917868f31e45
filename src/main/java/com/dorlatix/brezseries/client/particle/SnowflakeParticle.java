/*
 * Texture-sheet particle with a small random spread on its starting speed, a random size and
 * f_107225_, and a fixed pale blue-white colour. Its sprite is re-picked from the SpriteSet on
 * every m_5989_ call. provider wraps the constructor as a ParticleProvider, ignoring the type
 * argument.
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

@OnlyIn(Dist.CLIENT)
public class SnowflakeParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    protected SnowflakeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;

        this.f_107226_ = 0.225F;
        this.f_172258_ = 1.0F;
        // Each axis gets the given value plus (draw * 2 - 1) * 0.05; for example, a draw of 0.75
        // adds 0.025.
        this.f_107215_ = xd + (this.f_107223_.m_188500_() * 2.0D - 1.0D) * 0.05D;
        this.f_107216_ = yd + (this.f_107223_.m_188500_() * 2.0D - 1.0D) * 0.05D;
        this.f_107217_ = zd + (this.f_107223_.m_188500_() * 2.0D - 1.0D) * 0.05D;

        // 0.1 times (the product of two draws + 1); draws of 0.5 and 0.5 give 0.125.
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * this.f_107223_.m_188501_() + 1.0F);
        // Smaller draws give longer lives: a draw of 0.5 gives (int)(16 / 0.6) + 2 = 28, and a
        // draw of 1 gives 18.
        this.f_107225_ = (int) (16.0D / (this.f_107223_.m_188500_() * 0.8D + 0.2D)) + 2;

        this.f_107227_ = 0.923F;
        this.f_107228_ = 0.964F;
        this.f_107229_ = 0.999F;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);

        // Applied after super.m_5989_ on each call; f_107216_ shrinks faster (0.9) than the other
        // two (0.95).
        this.f_107215_ *= 0.95D;
        this.f_107216_ *= 0.9D;
        this.f_107217_ *= 0.95D;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, level, x, y, z, xd, yd, zd) -> new SnowflakeParticle(level, x, y, z, xd, yd, zd, sprites);
    }
}
