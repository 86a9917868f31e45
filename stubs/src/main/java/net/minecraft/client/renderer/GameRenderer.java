// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.GameRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    /**
     * These are fixed objects that carry only a name. The game loads its shaders with resources.
     */
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance PARTICLE = new ShaderInstance("particle");
    private static final ShaderInstance POSITION_COLOR_TEX_LIGHTMAP = new ShaderInstance("position_color_tex_lightmap");
    private final Camera mainCamera = new Camera();

    public static ShaderInstance m_172817_() { return POSITION_TEX; }

    public static ShaderInstance m_172829_() { return PARTICLE; }

    public static ShaderInstance m_172835_() { return POSITION_COLOR_TEX_LIGHTMAP; }

    public Camera m_109153_() { return this.mainCamera; }
}
