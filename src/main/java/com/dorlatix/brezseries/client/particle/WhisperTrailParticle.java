/*
 * A trail particle that circles a tracked entity. Its spawn position is replaced by a point on a
 * ring around the entity. Each tick the ring angle advances by a random rate, and a sine wave
 * moves the point above or below a fixed height. The trail alpha fades linearly over a lifetime of
 * 40 plus m_188503_(30). The particle is removed once the entity can no longer be looked up.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.WhisperTrailParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class WhisperTrailParticle extends AbstractTrailParticle {

    private static final ResourceLocation WHISPERTRAIL_TEXTURE = new ResourceLocation("efm_retaliation", "textures/particle/whisper_trail.png");
    /**
     * An id of -1 means no entity, and getFromEntity returns null for it.
     */
    private final int EntityId;

    private final float width;
    private final float height;
    private final float initialYRot;
    private final float rotateByAge;
    private final float size;
    private final float verticalOffset;
    private final float verticalSpeed;
    private final boolean upward;
    private final float spiralAmount;

    public WhisperTrailParticle(ClientLevel world, double x, double y, double z, float r, float g, float b, float width, float height, float size, int EntityId) {
        super(world, x, y, z, 0, 0, 0, r, g, b);

        this.EntityId = EntityId;
        this.f_107226_ = 0;

        // Everything random is fixed here at spawn from f_107223_, so the orbit shape is set for
        // the particle's whole life.
        this.f_107225_ = 40 + this.f_107223_.m_188503_(30);
        this.initialYRot = this.f_107223_.m_188501_() * 360.0F;
        // The rate in degrees per age step is 10 plus up to 10 more, with its sign chosen at
        // random, so some trails circle the other way.
        this.rotateByAge = (10.0F + this.f_107223_.m_188501_() * 10.0F) * (this.f_107223_.m_188499_() ? -1.0F : 1.0F);
        this.width = width;
        this.height = height;
        this.size = size;

        this.verticalOffset = this.f_107223_.m_188501_() * (float)Math.PI * 2.0F;
        this.verticalSpeed = 0.3F + this.f_107223_.m_188501_() * 0.21F;
        this.upward = this.f_107223_.m_188499_();
        this.spiralAmount = 0.8F + this.f_107223_.m_188501_() * 0.7F;
        // Both coordinate triples get the same orbit point, and the deltas are zeroed. After this,
        // the position comes only from getOrbitPosition.
        Vec3 vec3 = getOrbitPosition();

        this.f_107212_ = this.f_107209_ = vec3.f_82479_;
        this.f_107213_ = this.f_107210_ = vec3.f_82480_;
        this.f_107214_ = this.f_107211_ = vec3.f_82481_;
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
    }

    public Vec3 getEntityPosition() {
        Entity from = getFromEntity();
        if (from != null) {
            return from.m_20182_();
        }
        // With no entity found, the particle's own current coordinates stand in as the centre.
        return new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
    }

    public Entity getFromEntity() {
        return EntityId == -1 ? null : this.f_107208_.m_6815_(EntityId);
    }

    public Vec3 getOrbitPosition() {
        Vec3 center = getEntityPosition();
        float angle = this.initialYRot + this.rotateByAge * (float)this.f_107224_;
        // The radius is the width value. A vector of that length is rotated by the current angle
        // in radians and then lifted by height plus the wave.
        Vec3 orbit = new Vec3(0.0, 0.0, this.width).m_82524_((float)Math.toRadians(angle));

        // For example, with spiralAmount 1.0 and a sine argument of π/2, yWave is 1.0. The point
        // sits at height + 1.0, or height − 1.0 when upward is false.
        double yWave = Math.sin(this.f_107224_ * verticalSpeed + verticalOffset) * spiralAmount;
        if(!upward)yWave*=-1;
        orbit = orbit.m_82520_(0.0, (double)this.height + yWave, 0.0);

        return center.m_82549_(orbit);
    }

    public void m_5989_() {
        super.m_5989_();

        float fade = 1.0F - (float) this.f_107224_ / (float) this.f_107225_;
        // trailA drops linearly from 1 at age 0 to 0 at the end of the lifetime.
        this.trailA = 1.0F * fade;

        // The new orbit point is written only to the current triple, so the stored previous values
        // still hold the last tick's point.
        Vec3 vec3 = getOrbitPosition();
        this.f_107212_ = vec3.f_82479_;
        this.f_107213_ = vec3.f_82480_;
        this.f_107214_ = vec3.f_82481_;

        Entity from = getFromEntity();
        // The particle is removed once the entity lookup returns null, and also when EntityId is
        // -1.
        if (from == null) {
            this.m_107274_();
        }
    }

    public int sampleCount() {
        return 4;
    }

    public int sampleStep() {
        return 1;
    }

    public float getTrailHeight() {
        return size;
    }

    /**
     * Always returns 240, whatever the partialTick.
     */
    public int m_6355_(float partialTick) {
        return 240;
    }

    public ResourceLocation getTrailTexture() {
        return WHISPERTRAIL_TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<WhisperTrailParticleOptions> {

        public Particle m_6966_(WhisperTrailParticleOptions data, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The options' entityid() is passed through as the id for the entity to orbit.
            return new WhisperTrailParticle(level, x, y, z, data.r(), data.g(), data.b(), data.width(), data.height(), data.size(), data.entityid());
        }
    }
}
