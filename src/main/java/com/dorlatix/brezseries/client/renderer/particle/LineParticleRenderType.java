/*
 * sets up drawing state before the line particles write their vertices and submits them
 * afterwards; INSTANCE is the one shared value.
 */
package com.dorlatix.brezseries.client.renderer.particle;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// the line particles: their own texture, blended additively so they glow; position, colour, uv and light, the order LineParticle writes them in
@OnlyIn(Dist.CLIENT)
public class LineParticleRenderType implements ParticleRenderType {

    public static final LineParticleRenderType INSTANCE = new LineParticleRenderType();
    private static final ResourceLocation LINE_TEXTURE = new ResourceLocation("efm_retaliation", "textures/particle/line_particle.png");

    @Override
    public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
        // shader and texture slot 0 are set before the batch begins, so every line particle in it
        // uses the line texture.
        RenderSystem.setShader(GameRenderer::m_172835_);
        RenderSystem.setShaderTexture(0, LINE_TEXTURE);
        GlStateManager._enableBlend();
        GlStateManager._blendFunc(770, 1);
        // starts a quad batch; each particle must then write four vertices per quad in this
        // format.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
    }

    @Override
    public void m_6294_(Tesselator tesselator) {
        // draws the batch begun above, so it must follow that begin call.
        tesselator.m_85914_();
    }

    @Override
    public String toString() {
        return "LINE_PARTICLE";
    }
}
