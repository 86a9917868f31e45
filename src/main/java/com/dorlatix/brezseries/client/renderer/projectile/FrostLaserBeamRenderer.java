/*
 * Draws the frost beam entity each frame from the end point the entity computes every tick,
 * interpolating between last tick's end and this tick's by the partial tick so the beam sweeps
 * smoothly. The culling check and the draw both read the entity's public end-point fields, and the
 * fade in and out comes from the entity's synced duration. All geometry is built relative to the
 * entity and goes through one helper that gives every vertex the same colour, light and normal.
 */
package com.dorlatix.brezseries.client.renderer.projectile;

import com.dorlatix.brezseries.client.renderer.EFRetaRenderTypes;
import com.dorlatix.brezseries.common.entity.projectile.Frost_LaserBeam_Entity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

// the beam as two crossed glowing strips from the entity to where it ends, with a cap there; it widens in and thins out over its duration
@OnlyIn(Dist.CLIENT)
public class FrostLaserBeamRenderer extends EntityRenderer<Frost_LaserBeam_Entity> {
    private static final ResourceLocation FROST_LASER = new ResourceLocation("efm_retaliation", "textures/entity/projectile/frost_laser_beam.png");
    /**
     * Full beam width in blocks; each strip reaches half of it on either side of the axis.
     */
    private static final float BEAM_WIDTH = 0.4F;

    public FrostLaserBeamRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean m_5523_(Frost_LaserBeam_Entity entity, Frustum frustum, double camX, double camY, double camZ) {
        // The box spans the entity's position and the current end, grown by half a block, so the
        // beam stays drawn while any part of it is on screen, even when its origin is not.
        return frustum.m_113029_(new AABB(entity.m_20182_(), new Vec3(entity.collidePosX, entity.collidePosY, entity.collidePosZ)).m_82400_(0.5D));
    }

    @Override
    public void m_7392_(Frost_LaserBeam_Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // End point as an offset from the entity, which is the frame the pose stack draws in; each
        // coordinate is interpolated from last tick's end to this tick's.
        Vec3 end = new Vec3(
                Mth.m_14139_(partialTicks, entity.prevCollidePosX, entity.collidePosX) - entity.m_20185_(),
                Mth.m_14139_(partialTicks, entity.prevCollidePosY, entity.collidePosY) - entity.m_20186_(),
                Mth.m_14139_(partialTicks, entity.prevCollidePosZ, entity.collidePosZ) - entity.m_20189_());
        float length = (float) end.m_82553_();
        // A beam of near-zero length has no direction to normalize, so nothing is drawn, and the
        // name-tag pass in super is skipped too.
        if (length < 1.0E-3F) {
            return;
        }
        float age = entity.f_19797_ + partialTicks;
        // Width ramps over the first and last five ticks and shimmers by up to 10%: with duration
        // 40 at age 2, min(2, 38) / 5 = 0.4 gives 0.4 × 0.4 × (1 + 0.1 × sin 2) ≈ 0.17, while in
        // mid-life the clamp holds the factor at 1. The 0.1 floor keeps a thin beam visible at the
        // very start and end.
        float width = BEAM_WIDTH * Mth.m_14036_(Math.min(age, entity.getDuration() - age) / 5.0F, 0.1F, 1.0F) * (1.0F + 0.1F * Mth.m_14031_(age));

        Vec3 dir = end.m_82490_(1.0F / length);
        // Crossing the direction with world up gives a sideways vector; for a nearly vertical beam
        // that cross product would be close to zero, so the x axis is used instead.
        Vec3 side = dir.m_82537_(Math.abs(dir.f_82480_) > 0.99D ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D)).m_82541_().m_82490_(width / 2.0F);
        // Perpendicular to both the beam and the first strip, so the two strips cross at right
        // angles along the axis.
        Vec3 side2 = dir.m_82537_(side).m_82541_().m_82490_(width / 2.0F);

        VertexConsumer consumer = bufferSource.m_6299_(EFRetaRenderTypes.getGlowingEffect(this.m_5478_(entity)));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // U runs from scroll to scroll plus length, so the texture repeats once per block and
        // slides a tenth of a repeat each tick.
        float scroll = -age * 0.1F;
        // Each strip is four corners in order: both edges at the start, then both edges at the
        // end.
        for (Vec3 offset : new Vec3[]{side, side2}) {
            this.vertex(consumer, matrix, offset.m_82490_(-1.0D), scroll, 0.0F);
            this.vertex(consumer, matrix, offset, scroll, 1.0F);
            this.vertex(consumer, matrix, end.m_82549_(offset), scroll + length, 1.0F);
            this.vertex(consumer, matrix, end.m_82546_(offset), scroll + length, 0.0F);
        }
        // A square cap spanning both strip vectors closes the beam at its end, with its own 0 to 1
        // texture coordinates.
        this.vertex(consumer, matrix, end.m_82546_(side).m_82546_(side2), 0.0F, 0.0F);
        this.vertex(consumer, matrix, end.m_82546_(side).m_82549_(side2), 0.0F, 1.0F);
        this.vertex(consumer, matrix, end.m_82549_(side).m_82549_(side2), 1.0F, 1.0F);
        this.vertex(consumer, matrix, end.m_82549_(side).m_82546_(side2), 1.0F, 0.0F);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private void vertex(VertexConsumer consumer, Matrix4f matrix, Vec3 pos, float u, float v) {
        // The position goes through the pose matrix by hand; every vertex then gets the same pale
        // blue colour at 0.9 alpha, no overlay, full-bright light (0xF000F0) and an upward normal,
        // so world light never dims the beam.
        Vector3f p = matrix.transformPosition((float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_, new Vector3f());
        consumer.m_5483_(p.x(), p.y(), p.z())
                .m_85950_(0.75F, 0.9F, 1.0F, 0.9F)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(Frost_LaserBeam_Entity entity) {
        return FROST_LASER;
    }
}
