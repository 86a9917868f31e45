// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.ParticleRenderType.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = new Sheet("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107431_ = new Sheet("PARTICLE_SHEET_TRANSLUCENT");
    ParticleRenderType f_107433_ = new Nothing("CUSTOM");
    ParticleRenderType f_107434_ = new Nothing("NO_RENDER");

    void m_6505_(BufferBuilder builder, TextureManager textures);

    void m_6294_(Tesselator tesselator);

    /** Draws with the particle atlas into the shared builder. */
    record Sheet(String name) implements ParticleRenderType {
        private static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("textures/atlas/particles.png");

        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textures) {
            // Opaque and translucent sheets set up alike here, with no blend or depth-mask state,
            // where Minecraft disables blending for the opaque sheet and enables it for the
            // translucent one.
            RenderSystem.setShader(GameRenderer::m_172829_);
            RenderSystem.setShaderTexture(0, PARTICLE_ATLAS);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        @Override
        public void m_6294_(Tesselator tesselator) { tesselator.m_85914_(); }
    }

    /** The particles draw themselves (CUSTOM) or not at all (NO_RENDER). */
    record Nothing(String name) implements ParticleRenderType {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textures) {}

        @Override
        public void m_6294_(Tesselator tesselator) {}
    }
}
