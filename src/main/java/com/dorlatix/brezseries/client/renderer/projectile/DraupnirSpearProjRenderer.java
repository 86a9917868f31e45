/*
 * draws the spear projectile with its model. a spear stuck in a living entity is first moved to
 * circle that entity, with the spear's own position cancelled out. the pose is then turned toward
 * the motion or to the stored rotation and mirrored, and the model is animated by age in ticks and
 * drawn, hiding its bottom part while stuck. every pose change sits between a push and a pop, so
 * the base renderer called last sees the pose unchanged.
 */
package com.dorlatix.brezseries.client.renderer.projectile;

import com.dorlatix.brezseries.client.model.projectile.DraupnirSpearProjectileModel;
import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DraupnirSpearProjRenderer extends EntityRenderer<DraupnirSpearProjectile> {
    private static final ResourceLocation DRAUPNIR_SPEAR = new ResourceLocation("efm_retaliation", "textures/entity/projectile/draupnir_spear_projectile.png");
    private final DraupnirSpearProjectileModel model;

    public DraupnirSpearProjRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new DraupnirSpearProjectileModel<>(context.m_174023_(DraupnirSpearProjectileModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(DraupnirSpearProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // state 6: stuck in its target, it rides with the target at the height and angle it went in
        LivingEntity stuck = entity.getStuckEntityForRender();
        if (stuck != null) {
            // the angle grows with the spear's age in ticks times the orbit speed, plus the
            // spear's own offset.
            double angle = (entity.f_19797_ + partialTicks) * DraupnirSpearProjectile.STUCK_ORBIT_SPEED + entity.getStuckOrbitOffset();
            // the pose already sits at the spear's interpolated position, so that is subtracted
            // and the target's added: the model lands at target + (cos, yOffset, sin) × radius
            // wherever the spear entity really is.
            poseStack.m_85837_(
                    Mth.m_14139_(partialTicks, stuck.f_19854_, stuck.m_20185_()) + Math.cos(angle) * DraupnirSpearProjectile.STUCK_ORBIT_RADIUS - Mth.m_14139_(partialTicks, entity.f_19854_, entity.m_20185_()),
                    Mth.m_14139_(partialTicks, stuck.f_19855_, stuck.m_20186_()) + entity.getStuckYOffset() - Mth.m_14139_(partialTicks, entity.f_19855_, entity.m_20186_()),
                    Mth.m_14139_(partialTicks, stuck.f_19856_, stuck.m_20189_()) + Math.sin(angle) * DraupnirSpearProjectile.STUCK_ORBIT_RADIUS - Mth.m_14139_(partialTicks, entity.f_19856_, entity.m_20189_()));
        }
        // the model's pose lays the spear along z, head to -z: while it flies, the head turns to its motion as the
        // axe's does; at rest (stuck, or where it landed) to the yaw and pitch it had (the game's arrow angles)
        Vec3 vec3 = entity.m_20184_();
        if (vec3.m_82556_() > 0.0D) {
            // pitch in degrees is 90 minus atan2(horizontal speed, vertical speed): level flight
            // gives 0, straight down gives -90.
            float x = -((float) (Mth.m_14136_(vec3.m_165924_(), vec3.f_82480_) * (double) (180F / (float) Math.PI)) - 90.0F);
            // yaw from atan2(z, x): motion along +x gives -90, along +z gives -180.
            float y = -((float) (Mth.m_14136_(vec3.f_82481_, vec3.f_82479_) * (double) (180F / (float) Math.PI)) + 90.0F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(y));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(x));
        } else {
            // yaw and pitch are interpolated from last tick to this one, so a resting spear turns
            // smoothly.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 180.0F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        }
        // the shift comes before the mirror, so it moves 1.8 up in the rotated frame; the scale
        // then flips x and y.
        poseStack.m_85837_(0, 1.80F, 0);
        poseStack.m_85841_(-1, -1, 1);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        // animated from age in ticks plus the partial tick; the other animation inputs are 0.
        this.model.m_6973_(entity, 0, 0, (float) entity.f_19797_ + partialTicks, 0, 0);
        if (stuck != null) {
            // the shaft stays out of the target
            this.model.m_142109_().m_171324_("spear").m_171324_("bottom").f_104207_ = true;
        }
        // white at full alpha and no overlay leave the texture's colours as they are.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(DraupnirSpearProjectile entity) {
        return DRAUPNIR_SPEAR;
    }
}
