// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.TextureAtlasSprite (a sprite is its own texture).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/**
 * Fixed coordinates 0 and 1, not the sprite's atlas region.
 */
public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public String toString() { return this.name.toString(); }

    public float m_118409_() { return 0.0F; }

    public float m_118410_() { return 1.0F; }

    public float m_118411_() { return 0.0F; }

    public float m_118412_() { return 1.0F; }
}
