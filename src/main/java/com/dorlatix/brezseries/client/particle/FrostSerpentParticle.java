/*
 * Draws a textured trail that circles an entity, written to the particle's position for
 * AbstractTrailParticle to sample. Each tick it takes a point on a horizontal ring of radius width
 * around the entity's current position, raises it by height plus a sine bob, and writes it as the
 * particle's coordinates. The ring's start angle, turn rate and bob phase, speed, direction and
 * size are drawn once at random in the constructor, so particles spawned together spread apart.
 * The trail alpha falls linearly over the lifetime, and the particle removes itself once its
 * entity no longer resolves.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.FrostSerpentParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class FrostSerpentParticle extends AbstractTrailParticle {

    /**
     * A value of -1 means no entity; any other id is looked up again in the level on every
     * getFromEntity call.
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

    private static final ResourceLocation FSERPENT_TEXTURE = new ResourceLocation("efm_retaliation", "textures/particle/frost_serpent_new.png");


    public FrostSerpentParticle(ClientLevel world, double x, double y, double z, float r, float g, float b, float width, float height, float size, int EntityId) {
        super(world, x, y, z, 0, 0, 0, r, g, b);
        this.EntityId = EntityId;
        this.f_107226_ = 0.0F;
        // m_188503_(20) yields 0 to 19, so the lifetime falls between 20 and 39.
        this.f_107225_ = 20 + this.f_107223_.m_188503_(20);
        this.initialYRot = this.f_107223_.m_188501_() * 360;
        // Turn rate in degrees per unit of f_107224_: magnitude 10 to 20, sign picked at random,
        // so some serpents circle the other way.
        this.rotateByAge = (10 + this.f_107223_.m_188501_() * 10) * (float) (this.f_107223_.m_188499_() ? -1 : 1);
        this.width = width;
        this.height = height;

        this.size = size;

        this.verticalOffset = this.f_107223_.m_188501_() * (float)Math.PI * 2f;
        this.verticalSpeed = 0.25f + this.f_107223_.m_188501_() * 0.18f; // oscillation speed
        this.upward = this.f_107223_.m_188499_();
        this.spiralAmount = 0.9f + this.f_107223_.m_188501_() * 0.85f; // how wide the vertical wave is

        // Current and previous coordinates both start on the orbit so the first frame does not
        // slide in from the spawn point; velocity is zeroed because only the orbit moves the
        // particle.
        Vec3 vec3 = getOrbitPosition();


        this.f_107212_ = this.f_107209_ = vec3.f_82479_;
        this.f_107213_ = this.f_107210_ = vec3.f_82480_;
        this.f_107214_ = this.f_107211_ = vec3.f_82481_;
        this.f_107215_ = this.f_107216_ = this.f_107217_ = 0.0;

    }

    /**
     * With no entity, the particle's own current coordinates serve as the ring's centre.
     */
    public Vec3 getEntityPosition() {
        Entity from = this.getFromEntity();
        if (from != null) {
            return from.m_20182_();
        }
        return new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
    }

    public Entity getFromEntity() {
        return this.EntityId == -1 ? null : this.f_107208_.m_6815_(this.EntityId);
    }

    public Vec3 getOrbitPosition() {
        Vec3 center = getEntityPosition();
        // Angle grows linearly: with initialYRot 90 and rotateByAge -12, at f_107224_ 5 it is 90 -
        // 60 = 30 degrees.
        float angle = this.initialYRot + this.rotateByAge * this.f_107224_;
        // A vector of length width along z, turned about the vertical axis, gives a point on a
        // ring of that radius.
        Vec3 orbit = new Vec3(0.0d, 0.0d, this.width).m_82524_((float) Math.toRadians(angle));

        // The bob stays between -spiralAmount and +spiralAmount; upward only mirrors the wave.
        double yOffset = Math.sin(this.f_107224_ * this.verticalSpeed + this.verticalOffset) * this.spiralAmount;
        if (!this.upward) yOffset *= -1;

        orbit = orbit.m_82520_(0, this.height + yOffset, 0);
        return center.m_82549_(orbit);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // With f_107225_ 30 and f_107224_ 15, fade is 0.5 and so is trailA.
        float fade = 1.0F - (float) this.f_107224_ / this.f_107225_;
        this.trailA = 1.0F * fade;

        Vec3 vec3 = getOrbitPosition();
        this.f_107212_ = vec3.f_82479_;
        this.f_107213_ = vec3.f_82480_;
        this.f_107214_ = vec3.f_82481_;

        // An id of -1, or one the level no longer finds, removes the particle after this tick's
        // positioning.
        Entity from = this.getFromEntity();
        if (from == null){
            this.m_107274_();
        }

    }
    /**
     * Trail settings for AbstractTrailParticle: four samples one step apart, with the ribbon
     * height taken from size.
     */
    @Override
    public int sampleCount() {
        return 4;
    }

    @Override
    public int sampleStep() {
        return 1;
    }

    @Override
    public float getTrailHeight() {
        return this.size;
    }

    @Override
    public int m_6355_(float pPartialTick) {
        return 240;
    }

    @Override
    public ResourceLocation getTrailTexture() {
        return FSERPENT_TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<FrostSerpentParticleOptions> {


        public Factory() {
        }

        @Override
        public Particle m_6966_(FrostSerpentParticleOptions data, ClientLevel pLevel, double x, double y, double z, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new FrostSerpentParticle(pLevel, x, y, z, data.r(), data.g(), data.b(), data.width(), data.height(), data.size(), data.entityid());
        }
    }
}
