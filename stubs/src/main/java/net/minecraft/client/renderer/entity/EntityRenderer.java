// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.entity.EntityRenderer (the flat world has no block light; the sky is full).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.m_113029_(entity.m_20191_().m_82400_(0.5D));
    }

    /** Draws the entity; the entity alone draws nothing here (no name tags in the stand-in). */
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

    public abstract ResourceLocation m_5478_(T entity);

    protected int m_6086_(T entity, BlockPos pos) { return 0; }

    public final int m_114505_(T entity, float partialTicks) { return this.m_6086_(entity, entity.m_20183_()) << 4 | 15 << 20; }
}
