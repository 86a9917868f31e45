/*
 * Builds and poses a spear-shaped projectile model with a top half and a bottom half under a
 * common "spear" part. createBodyLayer defines the named part tree, and the constructor looks up
 * those same names in the root it is given, so the two must agree. Each frame, m_6973_ first runs
 * over every part. It then plays animation clips chosen by name from the projectile's animation
 * states, and finally shows or hides each half according to the projectile's numeric state.
 * m_7695_ draws from the spear part downward.
 */
package com.dorlatix.brezseries.client.model.projectile;

import com.dorlatix.brezseries.client.animations.projectile.DraupnirSpearProjAnim;
import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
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

public class DraupnirSpearProjectileModel <T extends Entity> extends HierarchicalModel<T> {
	/**
	 * The layer key pairs this model's resource location with the "main" layer name.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("efm_retaliation", "draupir_spear_projectile_model"), "main");
	private final ModelPart root;
	private final ModelPart spear;
	private final ModelPart top;
	private final ModelPart bottom;

	/**
	 * The names "spear", "top" and "bottom" must match those given in createBodyLayer, with top
	 * and bottom nested under spear. If either side is renamed alone, the lookups no longer find
	 * the parts.
	 */
	public DraupnirSpearProjectileModel(ModelPart root) {
		this.root = root;
		this.spear = root.m_171324_("spear");
		this.top = spear.m_171324_("top");
		this.bottom = spear.m_171324_("bottom");
	}

	/**
	 * The tree is root, then spear, then top and bottom, with top holding eleven child parts named
	 * cube_r1 to cube_r11. Both halves get the same offset arguments (1, 14, -1) relative to
	 * spear, so they line up with each other.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		PartDefinition spear = partdefinition.m_171599_("spear", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.0F, 0.0F));
		PartDefinition top = spear.m_171599_("top", CubeListBuilder.m_171558_()
                .m_171514_(8, 12)
                .m_171488_(-2.0F, -28.0F, 0.0F, 2.0F, 9.4F, 2.0F, new CubeDeformation(-0.55F))
                .m_171514_(16, 0)
                .m_171488_(-2.0F, -30.0F, 0.0F, 2.0F, 3.4F, 2.0F, new CubeDeformation(-0.4F))
                .m_171514_(24, 4)
                .m_171488_(-1.0F, -39.0F, 0.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, 14.0F, -1.0F));
		// The cube_r children share their box shape and the trailing three pose arguments and
		// differ mostly in the y value (-21 to -39). cube_r8 alone chains two boxes.
		top.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(16, 21).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -34.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(12, 23).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -36.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(24, 8).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -39.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(4, 21).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -35.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -37.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(20, 9).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -26.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(20, 13).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -30.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-1.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 17).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -31.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		// cube_r9 and cube_r10 repeat y -31 from cube_r8 but use z 2 and 0 instead of 1.
		top.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(8, 23).m_171488_(-1.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -31.0F, 2.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(20, 21).m_171488_(-1.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -31.0F, 0.0F, -0.7854F, 0.0F, 0.0F));
		top.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(16, 17).m_171488_(-1.0F, -1.0F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -21.0F, 1.0F, -0.7854F, 0.0F, 0.0F));
		// This part is stored only as a child of spear; the constructor looks it up again by the
		// name "bottom".
		spear.m_171599_("bottom", CubeListBuilder.m_171558_()
                .m_171514_(16, 7)
                .m_171488_(-2.0F, 1.0F, 0.0F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 5)
                .m_171488_(-2.0F, 5.0F, 0.0F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 9)
                .m_171488_(-1.0F, 0.0F, 0.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 13)
                .m_171488_(-1.0F, 4.0F, 0.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(8, 0)
                .m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 10.4F, 2.0F, new CubeDeformation(-0.4F))
                .m_171514_(16, 5)
                .m_171488_(-2.0F, 5.0F, 1.0F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0)
                .m_171488_(-2.0F, -20.0F, 0.0F, 2.0F, 19.4F, 2.0F, new CubeDeformation(-0.4F)), PartPose.m_171419_(1.0F, 14.0F, -1.0F));
		// The 32 and 32 here bound every texture offset used above.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// This runs over every part under the root before any animation call, and it must stay
		// ahead of them because they act on the same parts.
		m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		// The class accepts any Entity type, but this cast throws ClassCastException for anything
		// other than a DraupnirSpearProjectile.
		DraupnirSpearProjectile spear = (DraupnirSpearProjectile)entity;
		// All seven calls run every frame, each keyed by a state name. "detonate" and "stuck"
		// reuse the idle clip, and "artillery" reuses throw_spin.
		this.m_233385_(spear.getAnimationState("idle"), DraupnirSpearProjAnim.idle, ageInTicks, 1.0f);
		this.m_233385_(spear.getAnimationState("thrown"), DraupnirSpearProjAnim.throw_spin, ageInTicks, 1.0f);
		this.m_233385_(spear.getAnimationState("throw_drill"), DraupnirSpearProjAnim.throw_spin_fast, ageInTicks, 1.0f);
		this.m_233385_(spear.getAnimationState("spear_drill"), DraupnirSpearProjAnim.throw_spin_fast_long, ageInTicks, 1.0f);
		this.m_233385_(spear.getAnimationState("detonate"), DraupnirSpearProjAnim.idle, ageInTicks, 1.0f);
		this.m_233385_(spear.getAnimationState("stuck"), DraupnirSpearProjAnim.idle, ageInTicks, 1.0f);
		this.m_233385_(spear.getAnimationState("artillery"), DraupnirSpearProjAnim.throw_spin, ageInTicks, 1.0f);
		// Bottom shows only for states 2, 3 and 7, and top for 1, 2, 3, 4, 5 and 7. For example,
		// state 4 shows top alone, while state 0 or 6 hides both halves.
		this.bottom.f_104207_ = spear.getState() == 2 || spear.getState() == 3 || spear.getState() == 7;
		this.top.f_104207_ = spear.getState() == 1 || spear.getState() == 2 || spear.getState() == 3 || spear.getState() == 4  || spear.getState() == 5 || spear.getState() == 7;
	}

	@Override
	public ModelPart m_142109_() {
		return this.root;
	}

	/**
	 * Drawing starts at spear rather than root, but spear is the root's only child in
	 * createBodyLayer, so the whole mesh is still drawn.
	 */
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		spear.m_104306_(poseStack,vertexConsumer,packedLight,packedOverlay,red,green,blue,alpha);
	}
}
