/*
 * An entity renderer that draws nothing, for entities that need a renderer but show nothing on
 * screen.
 */
package com.dorlatix.brezseries.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NullRenderer extends EntityRenderer<Entity> {
    public NullRenderer(EntityRendererProvider.Context renderManagerIn)
    {
        super(renderManagerIn);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity)
    {
        // Returns no texture, because this renderer never draws anything.
        return null;
    }

    /**
     * The body is empty and does not call super, so none of the base renderer's drawing runs
     * either.
     */
    @Override
    public void m_7392_(Entity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn)
    {
    }
}
