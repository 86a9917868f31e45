/*
 * An abstract base for particles drawn through LineParticleRenderType.INSTANCE. It holds the
 * colour, alpha, width, length, their base values and the UV bounds, which subclasses set and read
 * in their own render and tick code.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.renderer.particle.LineParticleRenderType;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;

public abstract class VFXRenderParticle extends Particle {
    protected float r = 1.0f;
    protected float g = 1.0f;
    protected float b = 1.0f;
    protected float alpha = 1.0f;

    protected float width = 0.1f;
    protected float length = 1.0f;
    /**
     * Subclasses keep the spawn values here and compute the live width, length and alpha from them
     * each tick.
     */
    protected float baseWidth;
    protected float baseLength;
    protected float baseAlpha;

    protected float u0;
    protected float u1;
    protected float v0;
    protected float v1;

    protected VFXRenderParticle(ClientLevel level, double pX, double pY, double pZ) {
        super(level, pX, pY, pZ);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return LineParticleRenderType.INSTANCE;
    }
}
