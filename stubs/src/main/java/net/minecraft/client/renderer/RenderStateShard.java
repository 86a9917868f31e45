// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.RenderStateShard.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    protected static final RenderStateShard f_173064_ = new RenderStateShard("rendertype_entity_translucent_emissive_shader");
    protected static final RenderStateShard f_173068_ = new RenderStateShard("rendertype_eyes_shader");
    protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency");
    protected static final RenderStateShard f_110110_ = new RenderStateShard("no_cull");
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap");
    protected static final RenderStateShard f_110154_ = new RenderStateShard("overlay");
    protected static final RenderStateShard f_110129_ = new RenderStateShard("item_entity_target");
    protected static final RenderStateShard f_110114_ = new RenderStateShard("color_depth_write");
    protected static final RenderStateShard f_110115_ = new RenderStateShard("color_write");
    protected final String f_110133_;

    /**
     * The setup and clear actions are dropped; Minecraft's shard keeps them and runs them when a
     * render type is set up and cleared.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
    }

    private RenderStateShard(String name) {
        this(name, () -> {}, () -> {});
    }

    @Override
    public String toString() { return this.f_110133_; }

    public static class TextureStateShard extends RenderStateShard {
        final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> {}, () -> {});
            this.texture = texture;
        }
    }
}
