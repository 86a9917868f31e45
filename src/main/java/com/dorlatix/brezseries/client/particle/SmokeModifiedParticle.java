/*
 * A client-side particle that draws nothing itself. When constructed, it asks the Minecraft
 * instance's f_91061_ to add a ParticleTypes.f_123777_ particle at the same position with the same
 * deltas, then adjusts that particle's scale and lifetime. The Provider creates it for a
 * SimpleParticleType.
 */
package com.dorlatix.brezseries.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SmokeModifiedParticle extends NoRenderParticle {

    protected SmokeModifiedParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);

        Minecraft mc = Minecraft.m_91087_();
        Particle smokeParticle = mc.f_91061_.m_107370_(ParticleTypes.f_123777_, x, y, z, dx, dy, dz);
        // The spawned particle is scaled by 1.5. Its lifetime is set to 30 plus m_188503_(25) from
        // this particle's f_107223_.
        smokeParticle.m_6569_(1.5F);
        smokeParticle.m_107257_(30 + this.f_107223_.m_188503_(25));

    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SmokeModifiedParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }

}
