// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.Tesselator (one shared builder; end() draws it with the shader texture of RenderSystem).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import standin.Frame;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return this.builder; }

    public void m_85914_() {
        Frame.drawn(RenderSystem.shaderTexture(0), this.builder);
        this.builder.clear();
    }
}
