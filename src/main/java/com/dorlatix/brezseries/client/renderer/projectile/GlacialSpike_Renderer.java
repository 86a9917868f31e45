/*
 * Renders glacial spike projectiles with a GlacialSpikeModel baked from its layer and a fixed
 * texture, reporting a constant light level of 15 for any block position. For each draw, the pose
 * is turned by the entity's yaw, shifted and scaled. The model is then animated by the entity's
 * tick count plus the partial tick and drawn, and the pose is restored before the base renderer
 * runs.
 */
package com.dorlatix.brezseries.client.renderer.projectile;

import com.dorlatix.brezseries.client.model.projectile.GlacialSpikeModel;
import com.dorlatix.brezseries.common.entity.projectile.GlacialSpikeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GlacialSpike_Renderer extends EntityRenderer<GlacialSpikeEntity> {
    private static final ResourceLocation GLACIAL_SPIKE = new ResourceLocation("efm_retaliation", "textures/entity/projectile/glacial_spike.png");
    private final GlacialSpikeModel model;

    public GlacialSpike_Renderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new GlacialSpikeModel<>(context.m_174023_(GlacialSpikeModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GlacialSpikeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Rotates by 90 minus the entity's yaw: a yaw of 0 gives 90 degrees and a yaw of 90 gives
        // 0.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90F - entity.m_146908_()));
        poseStack.m_85837_(0, 1.88F, 0);
        // The negative X and Y factors flip the model on those axes while enlarging it by 1.25.
        // The 1.88 shift comes before this scale, so it is not scaled.
        poseStack.m_85841_(-1.25F, -1.25F, 1.25F);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        // Adding partialTicks to the integer tick count smooths the animation between ticks: tick
        // 40 at a partial of 0.25 gives 40.25.
        this.model.m_6973_(entity, 0,0,(float)entity.f_19797_ + partialTicks,0,0);
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
        // Runs after the pose is restored, so the base renderer works in the entity's unmodified
        // pose.
        super.m_7392_(entity,entityYaw,partialTicks,poseStack,bufferSource,packedLight);
    }

    @Override
    protected int m_6086_(GlacialSpikeEntity entityIn, BlockPos blockPosIn) {
        return 15;
    }

    @Override
    public ResourceLocation m_5478_(GlacialSpikeEntity entity) {
        return GLACIAL_SPIKE;
    }
}
