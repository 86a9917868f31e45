/*
 * Draws the thrown axe projectile. Outside state 7 it turns the model by two angles taken from its
 * motion vector; in state 7 it uses only the entity's yaw-based angle. Both paths then shift,
 * scale, render and restore the pose in the same way as the axe entity renderer. The visibility
 * test also accepts the projectile when the box spanning it and its owner is in view.
 */
package com.dorlatix.brezseries.client.renderer.projectile;

import com.dorlatix.brezseries.client.model.projectile.LeviathanAxeProjectileModel;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LeviathanAxeProjRenderer extends EntityRenderer<LeviathanAxeProjectile> {
    private static final ResourceLocation LEVI_AXE = new ResourceLocation("efm_retaliation", "textures/entity/projectile/leviathan_axe_projectile.png");
    private final LeviathanAxeProjectileModel model;


    public LeviathanAxeProjRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new LeviathanAxeProjectileModel<>(context.m_174023_(LeviathanAxeProjectileModel.LAYER_LOCATION));
    }
    @Override
    public void m_7392_(LeviathanAxeProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float y;
        // state 7: orient by the entity's own yaw instead of its motion
        if(entity.getState() != 7)
        {
            Vec3 vec3 = entity.m_20184_();
            // The result of m_14136_ is converted from radians to degrees by the 180/π factor,
            // then negated after subtracting 90; for example, a result of π/2 gives 90 degrees and
            // x = 0.
            float x = -((float) (Mth.m_14136_(vec3.m_165924_(), vec3.f_82480_) * (double) (180F / (float) Math.PI)) - 90.0F);
            // The angle is negated after adding 90, so a result of 0 gives y = -90.
            y = -((float) (Mth.m_14136_(vec3.f_82481_, vec3.f_82479_) * (double) (180F / (float) Math.PI)) + 90.0F);
            // Each branch opens exactly one pose level, so the single m_85849_ call after the
            // branches balances either path.
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252436_.m_252977_(y ));

            poseStack.m_252781_(Axis.f_252529_.m_252977_(x));



        }
        else
        {
            poseStack.m_85836_();
             // State 7 applies only this one rotation; unlike the motion-based branch, it applies
             // no second rotation about the other axis.
             y = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
            poseStack.m_252781_(Axis.f_252436_.m_252977_(y - 90.0F));
        }
        poseStack.m_85837_(0, 1.30F, 0);
        poseStack.m_85841_(-1, -1, 1);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        // The third argument is the tick count plus partialTicks, as in the entity renderer.
        this.model.m_6973_(entity, 0,0,(float)entity.f_19797_ + partialTicks,0,0);
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public boolean m_5523_(LeviathanAxeProjectile projectile, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        // The base visibility test is tried first; the owner-based test runs only when it fails.
        if (super.m_5523_(projectile, pCamera, pCamX, pCamY, pCamZ)) {
            return true;
        } else {
            // With no owner the method falls through and returns false.
            Entity entity = projectile.getOwner();
            if (entity != null) {
                Vec3 vec3 = projectile.m_20182_();
                Vec3 vec31 = entity.m_20182_();
                // The box runs from the owner's position to the projectile's position, so the
                // projectile still counts as visible when the space between it and its owner is on
                // screen.
                return pCamera.m_113029_(new AABB(vec31.f_82479_, vec31.f_82480_, vec31.f_82481_, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_));
            }
        }

        return false;
    }

    @Override
    public ResourceLocation m_5478_(LeviathanAxeProjectile entity) {
        return LEVI_AXE;
    }


}
