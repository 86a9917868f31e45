// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.NoRenderParticle.
package net.minecraft.client.particle;

public class NoRenderParticle extends Particle {
}
