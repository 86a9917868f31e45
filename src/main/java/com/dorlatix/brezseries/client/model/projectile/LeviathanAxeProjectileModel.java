/*
 * Builds the mesh for a thrown axe projectile, binds a baked copy of it, and draws it with
 * keyframe animations. The constructor keeps the root part and its "axe" child, which holds every
 * cube. On each pose update, all parts are reset, then the entity's named animation states are
 * matched to clip definitions in LeviAxeProjectileAnim. Rendering draws the axe subtree with the
 * resulting transforms.
 */
package com.dorlatix.brezseries.client.model.projectile;

import com.dorlatix.brezseries.client.animations.projectile.LeviAxeProjectileAnim;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class LeviathanAxeProjectileModel<T extends Entity> extends HierarchicalModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("efm_retaliation", "leviathan_axe_projectile_model2"), "main");
    private final ModelPart root;
    private final ModelPart axe;

    public LeviathanAxeProjectileModel(ModelPart root) {
        this.root = root;
        // The name must match the child added as "axe" in createBodyLayer.
        this.axe = root.m_171324_("axe");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The axe pivot sits 20 units down from the root. Each texture offset is followed by a box
        // given as position then size. Boxes with zero size on one axis, such as 0 by 13 by 11,
        // are flat panels. A negative deformation like -0.7 shrinks a box and a positive one
        // enlarges it.
        PartDefinition axe = partdefinition.m_171599_("axe", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(22, 11).m_171488_(-1.0F, -8.0F, -1.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(22, 0).m_171488_(0.0F, -13.0F, 1.0F, 0.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(0.0F, -16.0F, -12.0F, 0.0F, 13.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 24).m_171488_(-1.0F, -13.0F, 0.0F, 2.0F, 3.0F, 3.0F, new CubeDeformation(-0.7F))
                .m_171514_(10, 24).m_171488_(-1.0F, -13.0F, -3.0F, 2.0F, 3.0F, 3.0F, new CubeDeformation(-0.7F))
                .m_171514_(30, 19).m_171488_(-1.0F, -15.0F, 1.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 21).m_171488_(-1.0F, -15.0F, -1.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 11).m_171488_(1.0F, -15.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 15).m_171488_(-1.0F, -15.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(8, 30).m_171488_(-1.0F, -13.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.1F))
                .m_171514_(22, 23).m_171488_(-1.0F, 1.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(-0.15F)), PartPose.m_171419_(0.0F, 20.0F, 0.0F));

        // The child is rotated 0.7854 radians, about 45 degrees, around X. Its offset of (-10,
        // -23, 0) is measured from the axe pivot, so its cubes move with every axe animation.
        axe.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(30, 25).m_171488_(8.0F, 8.0F, -9.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
                .m_171514_(30, 23).m_171488_(11.0F, 8.0F, -9.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
                .m_171514_(16, 30).m_171488_(9.0F, 8.0F, -9.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-10.0F, -23.0F, 0.0F, 0.7854F, 0.0F, 0.0F));
        // The texture is 64 by 64. The offsets used above, up to (30, 25), have to fit inside it.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs on every part so poses from earlier frames do not add onto this frame's animations.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // The cast throws ClassCastException if the model is used for any entity other than
        // LeviathanAxeProjectile, even though T allows any Entity.
        LeviathanAxeProjectile axe = (LeviathanAxeProjectile) entity;
        // Each state name is paired with one clip, and several names share a clip. For example,
        // "thrown", "spin_evasivestorm", "thrown_vengeful" and "frozen_lance" all use
        // spin_horizontal.
        this.m_233385_(axe.getAnimationState("idle"), LeviAxeProjectileAnim.idle, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("thrown"), LeviAxeProjectileAnim.spin_horizontal, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("frozen_spike"), LeviAxeProjectileAnim.spin_vertical, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("spin_evasivestorm"), LeviAxeProjectileAnim.spin_horizontal, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("recall"), LeviAxeProjectileAnim.idle, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("thrown_vengeful"), LeviAxeProjectileAnim.spin_horizontal, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("vengeful_sickle"), LeviAxeProjectileAnim.vengeful_sickle, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("frozen_lance"), LeviAxeProjectileAnim.spin_horizontal, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("mist_of_helheim"), LeviAxeProjectileAnim.spin_vertical, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("whirlwind_throw_1"), LeviAxeProjectileAnim.spin_vertical_leftcross, ageInTicks, 1f);
        this.m_233385_(axe.getAnimationState("whirlwind_throw_2"), LeviAxeProjectileAnim.spin_vertical_rightcross, ageInTicks, 1f);
    }

    @Override
    public ModelPart m_142109_() {
        // Returning the root lets the inherited animation code reach the whole part tree.
        return root;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the axe subtree is drawn. Since createBodyLayer puts every cube under axe, nothing
        // is left out.
        axe.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
