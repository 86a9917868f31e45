/*
 * Builds and animates a model made of ice spikes for GlacialSpikeEntity. createBodyLayer defines a
 * part tree with one "group" under the root. Under group sit three large spikes, two flat
 * "glacial" planes and six small flat spikes, and each of these has one or more rotated child
 * cubes. The constructor receives the built tree and looks up group and its eleven children by the
 * names registered in createBodyLayer, so a rename must be made in both places. m_6973_ must run
 * before m_7695_ so that the pose it sets from the entity's "rise" and "waiting" states is the one
 * drawn.
 */
package com.dorlatix.brezseries.client.model.projectile;

import com.dorlatix.brezseries.client.animations.projectile.glacialSpikeAnim;
import com.dorlatix.brezseries.common.entity.projectile.GlacialSpikeEntity;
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

/**
 * Generic over any Entity, but m_6973_ casts its entity to GlacialSpikeEntity. This means the
 * model only works with that entity type at runtime.
 */
public class GlacialSpikeModel<T extends Entity> extends HierarchicalModel<T> {
    /**
     * Public key for this model's layer: namespace "efm_retaliation", path "glacialspike_model",
     * layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("efm_retaliation", "glacialspike_model"), "main");
    /**
     * The tree passed to the constructor. It is returned by m_142109_ and holds group as its only
     * child.
     */
    private final ModelPart root;
    /**
     * Parent of every visible part. It is the only part m_7695_ draws directly.
     */
    private final ModelPart group;
    /**
     * These fields, down to small_spike6, each hold one direct child of group, found by the same
     * name it was given in createBodyLayer.
     */
    private final ModelPart spike1;
    private final ModelPart spike2;
    private final ModelPart spike3;
    private final ModelPart glacial1;
    private final ModelPart glacial2;
    private final ModelPart small_spike1;
    private final ModelPart small_spike2;
    private final ModelPart small_spike3;
    private final ModelPart small_spike4;
    private final ModelPart small_spike5;
    private final ModelPart small_spike6;

    /**
     * Expects the tree built from createBodyLayer's definition; any other tree must contain the
     * same part names.
     */
    public GlacialSpikeModel(ModelPart root) {
        this.root = root;
        // group has to be found first, because the other eleven parts are children of group rather
        // than of root.
        this.group = root.m_171324_("group");
        this.spike1 = group.m_171324_("spike1");
        this.spike2 = group.m_171324_("spike2");
        this.spike3 = group.m_171324_("spike3");
        this.glacial1 = group.m_171324_("glacial1");
        this.glacial2 = group.m_171324_("glacial2");
        this.small_spike1 = group.m_171324_("small_spike1");
        this.small_spike2 = group.m_171324_("small_spike2");
        this.small_spike3 = group.m_171324_("small_spike3");
        this.small_spike4 = group.m_171324_("small_spike4");
        this.small_spike5 = group.m_171324_("small_spike5");
        this.small_spike6 = group.m_171324_("small_spike6");
    }
    /**
     * Defines every part's cubes and rest pose. The three large spikes share one set of cube
     * shapes and local poses. Each small spike is a single flat cube. Only the pose of each holder
     * part, and the integer pairs before each box, vary between copies.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // partdefinition is the mesh's root, and group is its only child.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // group is shifted 24 units along y with no rotation. Every other part's offset is
        // measured from this point, and cubes extend toward negative y.
        PartDefinition group = partdefinition.m_171599_("group", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // spike1 has a 0.3054 rad tilt (about 17.5 degrees) about x. Each of its six child cubes
        // adds another 0.5236 rad (about 30 degrees) about x, for a total lean of about 47.5
        // degrees.
        PartDefinition spike1 = group.m_171599_("spike1", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3054F, 0.0F, 0.0F));

        // A negative deformation shrinks a box by that amount on every side. For example, the 2 by
        // 10 by 2 shaft with -0.3 becomes 1.4 by 9.4 by 1.4 while keeping its centre.
        spike1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171488_(-1.0F, -11.0F, 2.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(-0.3F))
                .m_171514_(18, 12).m_171488_(-8.0F, -5.0F, 2.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(34, 20).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(0.0F, -1.0F, -4.0F, 0.5236F, 0.0F, 0.0F));

        // cube_r2 to cube_r5 are pairs of 2-high, 2-deep bars shrunk by 0.5 to 0.8. Each is placed
        // at its own offset around the shaft, with the same 0.5236 rad tilt.
        spike1.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(26, 4).m_171488_(-5.0F, -5.0F, 2.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(34, 24).m_171488_(-7.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(7.0F, -3.0F, -5.0F, 0.5236F, 0.0F, 0.0F));

        spike1.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(34, 32).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.8F))
                .m_171514_(34, 28).m_171488_(-2.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)), PartPose.m_171423_(-2.0F, -6.0F, -7.0F, 0.5236F, 0.0F, 0.0F));

        spike1.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(46, 28).m_171488_(-2.0F, -5.0F, 2.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(-1.0F, -4.0F, -6.0F, 0.5236F, 0.0F, 0.0F));

        spike1.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(46, 32).m_171488_(-4.0F, -5.0F, 2.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.65F))
                .m_171514_(34, 36).m_171488_(-3.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F)), PartPose.m_171423_(4.0F, -5.0F, -6.0F, 0.5236F, 0.0F, 0.0F));

        // cube_r6 holds the only undeformed solid core (2 by 6 by 2). Its other four boxes have
        // zero depth, so they render as flat planes. The tallest is 12 high, from y -17 to -5.
        spike1.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(34, 12).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 51).m_171488_(-5.0F, -9.0F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 6).m_171488_(1.0F, -14.0F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 48).m_171488_(1.0F, -7.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 39).m_171488_(-1.0F, -17.0F, 0.0F, 2.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.5236F, 0.0F, 0.0F));

        // cube_r7 to cube_r12 repeat cube_r1 to cube_r6 exactly in size, deformation and local
        // pose. Only the integer pairs and this parent pose differ. Here the parent pose is offset
        // (3, 1, 2) and rotated on all three axes, including -1.0906 rad (about -62.5 degrees)
        // about y. A shape change to one large spike must be repeated in all three to keep them
        // alike.
        PartDefinition spike2 = group.m_171599_("spike2", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.0F, 1.0F, 2.0F, 0.5099F, -1.0906F, -0.4167F));

        spike2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(18, 20).m_171488_(-1.0F, -11.0F, 2.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(-0.3F))
                .m_171514_(18, 16).m_171488_(-8.0F, -5.0F, 2.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(40, 4).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(0.0F, -1.0F, -4.0F, 0.5236F, 0.0F, 0.0F));

        spike2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(26, 8).m_171488_(-5.0F, -5.0F, 2.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(0, 40).m_171488_(-7.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(7.0F, -3.0F, -5.0F, 0.5236F, 0.0F, 0.0F));

        spike2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(42, 12).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.8F))
                .m_171514_(32, 40).m_171488_(-2.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)), PartPose.m_171423_(-2.0F, -6.0F, -7.0F, 0.5236F, 0.0F, 0.0F));

        spike2.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(42, 0).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(46, 36).m_171488_(-2.0F, -5.0F, 2.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(-1.0F, -4.0F, -6.0F, 0.5236F, 0.0F, 0.0F));

        spike2.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-4.0F, -5.0F, 2.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.65F))
                .m_171514_(40, 8).m_171488_(-3.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F)), PartPose.m_171423_(4.0F, -5.0F, -6.0F, 0.5236F, 0.0F, 0.0F));

        spike2.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(12, 40).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 4).m_171488_(-5.0F, -9.0F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 7).m_171488_(1.0F, -14.0F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 50).m_171488_(1.0F, -7.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(28, 39).m_171488_(-1.0F, -17.0F, 0.0F, 2.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.5236F, 0.0F, 0.0F));

        // The third copy of the same spike shape, in cube_r13 to cube_r18. It is offset (-2, 1, 2)
        // with a negative tilt about x, so it leans the opposite way from spike1 and spike2.
        PartDefinition spike3 = group.m_171599_("spike3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.0F, 1.0F, 2.0F, -0.5534F, -1.2813F, -0.9135F));

        spike3.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(26, 20).m_171488_(-1.0F, -11.0F, 2.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(-0.3F))
                .m_171514_(26, 0).m_171488_(-8.0F, -5.0F, 2.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(0, 44).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(0.0F, -1.0F, -4.0F, 0.5236F, 0.0F, 0.0F));

        spike3.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-5.0F, -5.0F, 2.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(42, 16).m_171488_(-7.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(7.0F, -3.0F, -5.0F, 0.5236F, 0.0F, 0.0F));

        spike3.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(46, 24).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.8F))
                .m_171514_(44, 40).m_171488_(-2.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)), PartPose.m_171423_(-2.0F, -6.0F, -7.0F, 0.5236F, 0.0F, 0.0F));

        spike3.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(46, 20).m_171488_(-4.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F))
                .m_171514_(10, 48).m_171488_(-2.0F, -5.0F, 2.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(-1.0F, -4.0F, -6.0F, 0.5236F, 0.0F, 0.0F));

        spike3.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(40, 48).m_171488_(-4.0F, -5.0F, 2.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.65F))
                .m_171514_(40, 44).m_171488_(-3.0F, -5.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.7F)), PartPose.m_171423_(4.0F, -5.0F, -6.0F, 0.5236F, 0.0F, 0.0F));

        spike3.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(32, 44).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 5).m_171488_(-5.0F, -9.0F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 8).m_171488_(1.0F, -14.0F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 52).m_171488_(1.0F, -7.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 40).m_171488_(-1.0F, -17.0F, 0.0F, 2.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.5236F, 0.0F, 0.0F));

        // glacial1 sits at group's origin without rotation. The orientation of its 5 by 7 flat
        // plane comes only from cube_r19's own pose.
        PartDefinition glacial1 = group.m_171599_("glacial1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        glacial1.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(24, 32).m_171488_(-1.0F, -7.0F, 1.0F, 5.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 3.0F, 0.6981F, -0.829F, 0.0F));

        // glacial2 is turned 1.3963 rad (about 80 degrees) about y and moved to (-4, 0, 7). Its 5
        // by 8 plane then rotates again about all three axes in cube_r20.
        PartDefinition glacial2 = group.m_171599_("glacial2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-4.0F, 0.0F, 7.0F, 0.0F, 1.3963F, 0.0F));

        glacial2.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(14, 32).m_171488_(-1.0F, -8.0F, 1.0F, 5.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 1.0F, 2.0F, 1.0827F, -0.7085F, -0.1761F));

        // Each of the six small spikes is one 0 by 13 by 3 box, a flat plane with zero width in x.
        // They differ only in the holder pose, the cube pose and the integer pair. small_spike1,
        // small_spike4 and small_spike5 leave their holder at identity, so all of their placement
        // is in the cube pose.
        PartDefinition small_spike1 = group.m_171599_("small_spike1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        small_spike1.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -10.0F, -1.0F, 0.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, -3.0F, 0.8834F, 0.3018F, -0.0588F));

        // small_spike2 and small_spike3 turn their holder about y (-0.2618 and -0.2595 rad) before
        // the cube pose applies. So their cubes' offsets are measured along the rotated axes.
        PartDefinition small_spike2 = group.m_171599_("small_spike2", CubeListBuilder.m_171558_(), PartPose.m_171423_(4.0F, 0.0F, 0.0F, 0.0F, -0.2618F, 0.0F));

        small_spike2.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(6, 0).m_171488_(0.0F, -10.0F, -1.0F, 0.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 0.0F, -3.0F, 0.7821F, 0.1848F, -0.3787F));

        PartDefinition small_spike3 = group.m_171599_("small_spike3", CubeListBuilder.m_171558_(), PartPose.m_171423_(6.0F, 0.0F, 0.0F, 0.0959F, -0.2595F, 0.1355F));

        small_spike3.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(0.0F, -10.0F, -1.0F, 0.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 0.0F, -3.0F, 0.7961F, 0.3018F, -0.0588F));

        PartDefinition small_spike4 = group.m_171599_("small_spike4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        small_spike4.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(0.0F, -10.0F, -1.0F, 0.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -1.0F, -7.0F, 0.8992F, 0.6183F, 0.7283F));

        PartDefinition small_spike5 = group.m_171599_("small_spike5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        small_spike5.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(6, 16).m_171488_(0.0F, -10.0F, -1.0F, 0.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.0F, -1.0F, -3.0F, 0.5385F, -0.6701F, 0.3292F));

        // Unlike the other small spikes, cube_r26 has a negative x rotation (-0.7705 rad) and sits
        // at z 6. It therefore leans back toward the middle from behind.
        PartDefinition small_spike6 = group.m_171599_("small_spike6", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, -2.0F, 0.0F, -0.0132F, -0.2803F, -0.3517F));

        small_spike6.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(12, 16).m_171488_(0.0F, -10.0F, -1.0F, 0.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -2.0F, 6.0F, -0.7705F, -0.6701F, 0.3292F));

        // The two 64 values set the texture size that the integer pairs in the cube lists refer
        // to. All of those pairs fall below 64.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Of the six parameters, only entity and ageInTicks are read.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs m_233569_ on every part from the root down before any animation is applied. This
        // makes each call start the animations from the same base pose.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // The cast throws ClassCastException if the model is used with any entity that is not a
        // GlacialSpikeEntity, despite the wider T bound.
        GlacialSpikeEntity spike = (GlacialSpikeEntity) entity;
        // Each animation reads the entity's state stored under the given key, using ageInTicks as
        // time and 1.0 as the speed factor. "rise" is applied before "waiting", so any part both
        // animate gets the "waiting" values on top of the "rise" ones.
        this.m_233385_(spike.getAnimationState("rise"), glacialSpikeAnim.rise, ageInTicks, 1.0F);
        this.m_233385_(spike.getAnimationState("waiting"), glacialSpikeAnim.waiting, ageInTicks, 1.0F);
    }

    /**
     * Gives the animation and part-walking calls in m_6973_ the full tree, starting from the root.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay, float red, float green,
                               float blue, float alpha) {
        // Drawing group instead of root gives the same output, because root has no cubes of its
        // own and group is its only child. Light, overlay and colour values pass through
        // unchanged.
        group.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
