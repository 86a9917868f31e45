/*
 * A one-part EntityModel. The constructor builds a single 8-unit cube and bakes it, m_6973_ sets
 * three fields of that cube from ageInTicks, and m_7695_ draws it. m_6973_ only writes fields on
 * the stored cube, so it has to run before m_7695_ for the drawn pose to match the current
 * ageInTicks.
 */
package com.dorlatix.brezseries.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

// the cube item's model: a cube that turns, tilts and bobs with time
public class AnimationItem extends EntityModel<LivingEntity> {
    private final ModelPart cube;

    public AnimationItem() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // The box starts at -4 on each axis with size 8, so it is centred on its part origin,
        // which the PartPose places at 8, 8, 8.
        meshdefinition.m_171576_().m_171599_("cube", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, 8.0F, 8.0F));
        // The texture is 32 by 16, and the baked root is searched for the child named "cube", the
        // name given just above.
        this.cube = LayerDefinition.m_171565_(meshdefinition, 32, 16).m_171564_().m_171324_("cube");
    }

    @Override
    public void m_6973_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // f_104204_ grows without bound, 0.05 per unit of ageInTicks; for example, ageInTicks 10
        // gives 0.5.
        this.cube.f_104204_ = ageInTicks * 0.05F;
        // Both sines here and below use ageInTicks * 0.1, so they share one period of about 62.8
        // units of ageInTicks. At ageInTicks 10, sin(1) ≈ 0.841 gives f_104203_ ≈ 0.168.
        this.cube.f_104203_ = (float) Math.sin(ageInTicks * 0.1F) * 0.2F;
        // At the same ageInTicks 10 this gives ≈ 8.841; the value always stays between 7 and 9.
        this.cube.f_104201_ = 8.0F + (float) Math.sin(ageInTicks * 0.1F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.cube.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
