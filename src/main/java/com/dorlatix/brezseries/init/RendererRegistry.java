/*
 * Tells the client how to draw each of the mod's entity types when Forge fires its
 * renderer-registration event. The listener is registered only on the client and on the MOD bus.
 * Each call pairs an entity type from EFRModEntities with a renderer constructor reference, which
 * Forge calls later with a renderer context.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.client.renderer.entity.NullRenderer;
import com.dorlatix.brezseries.client.renderer.projectile.DraupnirSpearProjRenderer;
import com.dorlatix.brezseries.client.renderer.projectile.FrostLaserBeamRenderer;
import com.dorlatix.brezseries.client.renderer.projectile.GlacialSpike_Renderer;
import com.dorlatix.brezseries.client.renderer.projectile.LeviathanAxeEntityRenderer;
import com.dorlatix.brezseries.client.renderer.projectile.LeviathanAxeProjRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Restricted to the client so the renderer classes are never loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RendererRegistry
{

    @SubscribeEvent
    public static void registerEntityRenderers(final EntityRenderersEvent.RegisterRenderers event)
    {
        // The three weapon entities get dedicated renderer classes, each passed as a constructor
        // reference to be built once renderer contexts exist.
        event.registerEntityRenderer(EFRModEntities.LEVIATHAN_AXE_ENTITY.get(), LeviathanAxeEntityRenderer::new);
        event.registerEntityRenderer(EFRModEntities.LEVIATHAN_AXE_PROJECTILE.get(), LeviathanAxeProjRenderer::new);
        event.registerEntityRenderer(EFRModEntities.DRAUPNIR_SPEAR_PROJECTILE.get(), DraupnirSpearProjRenderer::new);

        // Five entity types in this method share NullRenderer instead of a dedicated renderer
        // class: this one, the mist, and the three Draupnir entities at the end.
        event.registerEntityRenderer(EFRModEntities.SCREEN_SHAKE.get(), NullRenderer::new);

        event.registerEntityRenderer(EFRModEntities.GLACIAL_SPIKE.get(), GlacialSpike_Renderer::new);
        event.registerEntityRenderer(EFRModEntities.FROST_LASERBEAM.get(), FrostLaserBeamRenderer::new);
        event.registerEntityRenderer(EFRModEntities.MIST_OF_HELHEIM.get(), NullRenderer::new);

        event.registerEntityRenderer(EFRModEntities.DRAUPNIR_TORNADO.get(), NullRenderer::new);
        event.registerEntityRenderer(EFRModEntities.DRAUPNIR_FINGER_STORM.get(), NullRenderer::new);
        event.registerEntityRenderer(EFRModEntities.DRAUPNIR_ARTILLERY.get(), NullRenderer::new);
    }

}
