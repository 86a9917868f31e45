/*
 * Extends HumanoidModel with extra child parts. createArmorLayer adds two horns to head, a cape to
 * body and a pauldron to each arm. The constructor expects a root baked from that layer, so that
 * it can find body and then cape. withAnimations rewrites the cape's f_104203_ from the entity's
 * movement and f_19797_ on each call, and the value stays on the model until the next call.
 */
package com.dorlatix.brezseries.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

// the Berserk set: horned helmet, pauldrons and a cape over the humanoid armour parts
public class BerserkArmorModel extends HumanoidModel<LivingEntity> {
    private final ModelPart cape;

    public BerserkArmorModel(ModelPart root) {
        super(root);
        // root must hold a "body" part with a "cape" child, as createArmorLayer defines.
        this.cape = root.m_171324_("body").m_171324_("cape");
    }

    public static LayerDefinition createArmorLayer(CubeDeformation deformation) {
        // The humanoid base mesh comes from m_170681_ with the caller's deformation. The horns and
        // cape below use a zero CubeDeformation of their own, while the pauldrons grow the
        // caller's deformation by 0.2.
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(deformation, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition head = partdefinition.m_171597_("head");
        // The two horns mirror each other: x is -4 and 4 with last rotation values -0.4363 and
        // 0.4363. Both use the same 2 by 5 by 2 box, at texture offsets 0,32 and 8,32.
        head.m_171599_("right_horn", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -7.0F, 0.0F, 0.0F, 0.0F, -0.4363F));
        head.m_171599_("left_horn", CubeListBuilder.m_171558_().m_171514_(8, 32).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -7.0F, 0.0F, 0.0F, 0.0F, 0.4363F));

        PartDefinition body = partdefinition.m_171597_("body");
        // A box 9 wide, 18 tall and 1 deep, offset 2.5 along z from the body's origin.
        body.m_171599_("cape", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-4.5F, 0.0F, 0.0F, 9.0F, 18.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 2.5F));

        // The right box spans x -4 to 1 and the left spans -1 to 4, mirrored around each arm's
        // origin; their texture offsets are column 36, rows 32 and 41.
        partdefinition.m_171597_("right_arm").m_171599_("right_pauldron", CubeListBuilder.m_171558_().m_171514_(36, 32).m_171488_(-4.0F, -3.0F, -3.0F, 5.0F, 3.0F, 6.0F, deformation.m_171469_(0.2F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171597_("left_arm").m_171599_("left_pauldron", CubeListBuilder.m_171558_().m_171514_(36, 41).m_171488_(-1.0F, -3.0F, -3.0F, 5.0F, 3.0F, 6.0F, deformation.m_171469_(0.2F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Every added texture offset sits at row 32 or below, in the lower half of this 64 by 64
        // texture.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    // the cape lifts with the wearer's speed and sways a little as it breathes
    public BerserkArmorModel withAnimations(LivingEntity entity) {
        // speed is m_165924_ of the entity's m_20184_ vector.
        float speed = (float) entity.m_20184_().m_165924_();
        // The speed term is capped at 1, which it reaches at speed 1/3 or more. For example, speed
        // 0.1 gives 0.08 + 0.3, plus 0.04 times m_14031_ of f_19797_ * 0.1.
        this.cape.f_104203_ = 0.08F + Math.min(speed * 3.0F, 1.0F) + Mth.m_14031_(entity.f_19797_ * 0.1F) * 0.04F;
        // Returns the same mutated instance, so the cape value is seen by whatever renders this
        // model next.
        return this;
    }
}
