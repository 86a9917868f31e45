/*
 * Client-side textured particle whose motion, lifetime, spin and fade depend on a PhysicsType
 * supplied through DustParticleOptions. The Factory copies the colour, scale and physics type out
 * of the options and passes them to the constructor. The constructor runs the incoming velocity
 * through the type's DeltaMovementFunction and then scales it at random. On each tick the particle
 * damps its velocity by a factor set by its type, advances its spin and fades out over the last
 * 30% of its life.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DustParticle extends TextureSheetParticle {

    private final PhysicsType physicsType;
    private final float rotationSpeed;

    protected DustParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                           float r, float g, float b, float scale, PhysicsType physicsType, SpriteSet sprites, DustParticleOptions options) {
        super(level, x, y, z);

        this.m_108339_(sprites);

        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;

        this.f_107226_ = physicsType == PhysicsType.NORMAL ? 3.5f : physicsType == PhysicsType.CONSTANT ? 0.05f : 0.5f;
        this.f_107219_ = true;
        this.f_172258_ = 0.96F;
        // The switch covers both PhysicsType constants: NORMAL starts from a base of 25 and
        // CONSTANT from 10, each plus the result of m_188503_ called with 20 or 8.
        this.f_107225_ = switch (physicsType) {
            case NORMAL -> 25 + this.f_107223_.m_188503_(20);
            case CONSTANT -> 10 + this.f_107223_.m_188503_(8);
        };
        this.f_107663_ = scale;
        this.f_107231_ = this.f_107223_.m_188501_() * 360.0F;
        this.f_107204_ = this.f_107231_;
        // Subtracting 0.5 before scaling by 0.8 centres the value, so the spin direction depends
        // on whether the draw falls above or below 0.5.
        this.rotationSpeed = (this.f_107223_.m_188501_() - 0.5F) * 0.8F;

        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;

        // Each axis gets its own factor, 1.5 plus a separate random draw times 1.2, so the three
        // axes are scaled independently rather than by one shared multiplier.
        Vec3 deltaMovement = physicsType.function.getDeltaMovement(xd, yd, zd);
        this.f_107215_ = deltaMovement.f_82479_ * (1.5 + this.f_107223_.m_188500_() * 1.2);
        this.f_107216_ = deltaMovement.f_82480_ * (1.5 + this.f_107223_.m_188500_() * 1.2);
        this.f_107217_ = deltaMovement.f_82481_ * (1.5 + this.f_107223_.m_188500_() * 1.2);

        this.physicsType = physicsType;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        float ageProgress = (float) this.f_107224_ / this.f_107225_;

        // Copying f_107231_ into f_107204_ before adding rotationSpeed keeps the value from before
        // this tick's step; swapping the two lines would leave both fields holding the new value.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.rotationSpeed;

        // NORMAL keeps 95% of its velocity each tick and CONSTANT keeps 90%, so after 10 ticks
        // they retain about 0.60 and 0.35 of it.
        if (physicsType == PhysicsType.NORMAL) {
            this.f_107215_ *= 0.95;
            this.f_107216_ *= 0.95;
            this.f_107217_ *= 0.95;
        } else if (physicsType == PhysicsType.CONSTANT) {
            this.f_107215_ *= 0.9;
            this.f_107216_ *= 0.9;
            this.f_107217_ *= 0.9;
        }

        // At an ageProgress of 0.85 the fade is (0.85 - 0.7) / 0.3 = 0.5. f_107230_ therefore
        // falls linearly from 1 at 70% of f_107225_ to 0 at the end of life.
        if (ageProgress > 0.7f) {
            float fadeOutProgress = (ageProgress - 0.7f) / 0.3f;
            this.f_107230_ = 1.0f - fadeOutProgress;
        } else {
            this.f_107230_ = 1.0f;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<DustParticleOptions> {
        private final SpriteSet sprite;

        public Factory(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle m_6966_(DustParticleOptions option, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new DustParticle(level, x, y, z, xd, yd, zd,
                    option.r(), option.g(), option.b(), option.scale(),
                    option.physicsType(), sprite, option);
        }
    }

    @FunctionalInterface
    interface DeltaMovementFunction {
        Vec3 getDeltaMovement(double x, double y, double z);
    }

    public enum PhysicsType {
        /**
         * Both constants pass Vec3::new, so getDeltaMovement returns the velocity unchanged. The
         * two types differ only in the constructor constants and the per-tick damping.
         */
        NORMAL(Vec3::new),
        CONSTANT(Vec3::new);

        final DeltaMovementFunction function;

        PhysicsType(DeltaMovementFunction function) {
            this.function = function;
        }
    }
}
