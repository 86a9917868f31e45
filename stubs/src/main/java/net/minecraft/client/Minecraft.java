// Stand-in for Minecraft 1.20.1: net.minecraft.client.Minecraft (the client: its world, local player, options, particle engine, models and buffers).
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    /**
     * Minecraft builds its options from the settings saved in the game folder, but here they are a
     * bare object with only the default forward and back keys.
     */
    public final Options f_91066_ = new Options();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final GameRenderer f_91063_ = new GameRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public static Minecraft getInstance() { return m_91087_(); }

    public EntityModelSet m_167973_() { return this.entityModels; }

    public BlockEntityRenderDispatcher m_167982_() { return this.blockEntityRenderDispatcher; }

    public RenderBuffers m_91269_() { return this.renderBuffers; }
}
