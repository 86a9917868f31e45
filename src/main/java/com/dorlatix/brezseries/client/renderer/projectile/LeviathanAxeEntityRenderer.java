/*
 * Draws the axe entity with its model. It turns the pose by two angles taken from the entity,
 * shifts and scales the pose, and renders the model with one fixed texture. It then restores the
 * pose and calls the base renderer.
 */
package com.dorlatix.brezseries.client.renderer.projectile;

import com.dorlatix.brezseries.client.model.projectile.LeviathanAxeEntityModel;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LeviathanAxeEntityRenderer extends EntityRenderer<LeviathanAxeEntity> {
    private static final ResourceLocation LEVI_AXE = new ResourceLocation("efm_retaliation", "textures/entity/projectile/leviathan_axe_projectile.png");
    private final LeviathanAxeEntityModel model;
    public LeviathanAxeEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new LeviathanAxeEntityModel<>(context.m_174023_(LeviathanAxeEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(LeviathanAxeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Opens the pose level that the m_85849_ call at the end of the method closes.
        poseStack.m_85836_();
        // This angle combines partialTicks with the entity's f_19859_ and m_146908_ values and
        // subtracts 90 degrees; the next line does the same with the other pair of values and adds
        // 90.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        poseStack.m_85837_(0, 1.30F, 0);
        // The (-1, -1, 1) factors follow the 1.30 shift, and both act in the frame set by the two
        // rotations.
        poseStack.m_85841_(-1, -1, 1);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        // The third argument is the tick count plus partialTicks, so the value moves smoothly
        // between ticks; for example, 40 ticks at partialTicks 0.25 gives 40.25.
        this.model.m_6973_(entity, 0,0,(float)entity.f_19797_ + partialTicks,0,0);
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        // Undoes every pose change made since the method began, so the base renderer gets the pose
        // as it was passed in.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(LeviathanAxeEntity entity) {
        // This path is the same one the projectile renderer uses, so both draw with one image.
        return LEVI_AXE;
    }


}
