/*
 * An ice-mist area entity that waits a set number of ticks and then stays active for its duration.
 * On the server it grows or shrinks its radius each tick and hits living entities in its box every
 * 25 ticks. It may also apply a frost effect and sometimes spawns ice spikes on the ground near
 * its rim. Radius, damage and the waiting flag are synced data, so clients can draw mist particles
 * scaled to the current radius while the server owns timing, damage and removal. A radius change
 * refreshes the entity's size, so the hit box always spans the mist's diameter. The owner is held
 * both as a reference and as a UUID, so it can be found again after loading.
 */
package com.dorlatix.brezseries.common.entity.effect;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.LineParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RainFogParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.dorlatix.brezseries.common.entity.projectile.GlacialSpikeEntity;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.ModParticles;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MistOfHelheimEntity extends Entity {
    /**
     * Synced mist radius, clamped to 0..MAX_RADIUS when the server sets it; every change triggers
     * a size refresh, so the box width is twice this value.
     */
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(MistOfHelheimEntity.class,
            EntityDataSerializers.f_135029_);
    /**
     * Damage dealt per pulse to each entity hit; spawned spikes receive a quarter of it.
     */
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(MistOfHelheimEntity.class,
            EntityDataSerializers.f_135029_);
    /**
     * Set while the age is below waitTime; clients draw no particles while it is true.
     */
    private static final EntityDataAccessor<Boolean> DATA_WAITING = SynchedEntityData.m_135353_(MistOfHelheimEntity.class,
            EntityDataSerializers.f_135035_);

    private static final float MAX_RADIUS = 32.0F;

    /**
     * Active ticks after the wait; the server removes the entity once age reaches waitTime +
     * duration, so the defaults end it at tick 620.
     */
    private int duration = 600;
    private int waitTime = 20;
    private int durationOnUse;
    private float radiusOnUse;
    /**
     * Added to the radius on every active server tick; a result below 0.5 removes the entity.
     * Starting at 3.0 with -0.5 per tick gives 2.5, 2.0, 1.5, 1.0, 0.5, then 0.0, which ends it on
     * the sixth active tick.
     */
    private float radiusPerTick;
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUUID;

    public MistOfHelheimEntity(EntityType<? extends MistOfHelheimEntity> typeIn, Level levelIn) {
        super(typeIn, levelIn);
        this.f_19794_ = true;
        // setRadius only writes on the server, so on a client this call does nothing and the
        // radius arrives through synced data.
        this.setRadius(3.0F);
    }

    public MistOfHelheimEntity(Level levelIn, double x, double y, double z) {
        this(EFRModEntities.MIST_OF_HELHEIM.get(), levelIn);
        this.m_6034_(x, y, z);
    }

    protected void m_8097_() {
        // Initial synced values; the constructor's setRadius(3.0F) then replaces the 0.5 radius on
        // the server.
        this.f_19804_.m_135372_(DATA_RADIUS, 0.5F);
        this.f_19804_.m_135372_(DAMAGE, 0.0f);
        this.f_19804_.m_135372_(DATA_WAITING, false);
    }

    public void setRadius(float radiusIn) {
        // Only the server writes the radius; clients get the clamped value through synced data.
        if (!this.m_9236_().f_46443_) {
            this.m_20088_().m_135381_(DATA_RADIUS, Mth.m_14036_(radiusIn, 0.0F, MAX_RADIUS));
        }
    }

    /**
     * Captures the position before the size is recomputed and restores it afterwards, so the
     * resized box stays centred on the same point.
     */
    @Override
    public void m_6210_() {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        super.m_6210_();
        this.m_6034_(x, y, z);
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DAMAGE, damage);
    }

    public float getRadius() {
        return this.m_20088_().m_135370_(DATA_RADIUS);
    }

    protected void setWaiting(boolean waiting) {
        this.m_20088_().m_135381_(DATA_WAITING, waiting);
    }

    public boolean isWaiting() {
        return this.m_20088_().m_135370_(DATA_WAITING);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void m_8119_() {
        super.m_8119_();
        boolean wasWaiting = this.isWaiting();
        float radius = this.getRadius();
        // Ground scan starts four blocks above the mist and walks down until the block below has a
        // sturdy upward face. At y = 64.0 it checks positions 68 down to 60, with the blocks below
        // being 67 down to 59, because the loop stops once it is under floor(y - 3) - 1.
        BlockPos blockpos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 4.0D, this.m_20189_());
        BlockPos downPos;
        BlockState downState;
        BlockState state;
        VoxelShape voxelshape;
        double downPosY = 0;
        boolean placeSpike = false;
        do {
            downPos = blockpos.m_7495_();
            downState = this.m_9236_().m_8055_(downPos);
            // When ground is found and the position above it is not air, the top of that block's
            // collision shape is kept as a height offset. A slab gives 0.5, for example, so a
            // spike stands on the block rather than inside it.
            if (downState.m_60783_(this.m_9236_(), downPos, Direction.UP)) {
                if (!this.m_9236_().m_46859_(blockpos)) {
                    state = this.m_9236_().m_8055_(blockpos);
                    voxelshape = state.m_60812_(this.m_9236_(), blockpos);
                    if (!voxelshape.m_83281_()) {
                        downPosY = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                placeSpike = true;
                break;
            }
            blockpos = blockpos.m_7495_();
        } while (blockpos.m_123342_() >= Mth.m_14107_(this.m_20186_() - 3.0D) - 1);

        if (this.m_9236_().f_46443_) {
            // Uses the waiting flag read at the start of the tick, so clients show no mist until
            // the synced flag turns false.
            if (wasWaiting) {
                return;
            }
            float sourceRadius = this.getRadius();

            // 外圈上升的线状水雾
            for (int i = 0; i < 1; i++) {
                // One rising line particle per tick, placed at 80–100% of the radius.
                double theta = this.f_19796_.m_188500_() * Math.PI * 2;
                double r = sourceRadius * (0.8 + this.f_19796_.m_188500_() * 0.2);
                double px = this.m_20185_() + Math.cos(theta) * r;
                double pz = this.m_20189_() + Math.sin(theta) * r;
                double py = this.m_20186_() + this.f_19796_.m_188500_() * 0.25;
                double vx = (this.f_19796_.m_188500_() - 0.5) * 0.02;
                double vz = (this.f_19796_.m_188500_() - 0.5) * 0.02;
                double vy = 0.18 + this.f_19796_.m_188500_() * 0.12;
                LineParticleOptions options = new LineParticleOptions(0.92156862745098f,0.9607843137254902f,1, 0.25f, 1.1f, 0.03f, 15);
                this.m_9236_().m_7106_(options, px, py, pz, vx, vy, vz);
            }

            // Every other tick the rim gets four snowflakes plus three swirling arcs.
            if (this.f_19797_ % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    double theta = this.f_19796_.m_188500_() * Math.PI * 2;
                    double r = this.getRadius() * (0.95 + this.f_19796_.m_188500_() * 0.05);
                    double px = this.m_20185_() + Math.cos(theta) * r;
                    double pz = this.m_20189_() + Math.sin(theta) * r;
                    double py = this.m_20186_() + (0.05 + this.f_19796_.m_188500_() * 0.10);
                    double vx = 0.0;
                    double vz = 0.0;
                    double vy = 0.04 + this.f_19796_.m_188500_() * 0.05;
                    this.m_9236_().m_7106_(ModParticles.SNOWFLAKE.get(), px, py, pz, vx, vy, vz);
                }
                for (int seg = 0; seg < 3; seg++) {
                    // Each arc is six dust particles 0.18 rad apart from a random start angle.
                    // Their velocity (-sin, cos) is tangent to the circle, so the arc sweeps along
                    // the rim, and the height follows sin(i * 0.55) * 0.8 to make a wave.
                    double baseTheta = this.f_19796_.m_188500_() * Math.PI * 2;
                    for (int i = 0; i < 6; i++) {
                        double theta = baseTheta + i * 0.18;
                        double r = this.getRadius() * (0.95 + this.f_19796_.m_188500_() * 0.05);
                        double px = this.m_20185_() + Math.cos(theta) * r;
                        double pz = this.m_20189_() + Math.sin(theta) * r;
                        double py = this.m_20186_() + Math.sin(i * 0.55) * 0.8;

                        double vx = -Math.sin(theta) * 0.08;
                        double vz = Math.cos(theta) * 0.08;
                        double vy = (this.f_19796_.m_188499_() ? 1 : -1) * (0.03 + this.f_19796_.m_188500_() * 0.04);
                        float red = 200f / 255f;
                        float green = 235f / 255f;
                        float blue = 255f / 255f;
                        float scale = 0.03f;
                        DustParticleOptions options = new DustParticleOptions(red, green, blue, scale, DustParticle.PhysicsType.CONSTANT);
                        this.m_9236_().m_7106_(options, px, py, pz, vx, vy, vz);
                    }
                }
            }

            // 2) 地面漂移寒气（缓慢向上）
            for (int i = 0; i < 8; i++) {
                // 限制在地表附近的圆形区域
                double theta = this.f_19796_.m_188500_() * Math.PI * 2;
                double r = Math.sqrt(this.f_19796_.m_188500_()) * this.getRadius(); // 按面积均匀分布
                double px = this.m_20185_() + Math.cos(theta) * r;
                double pz = this.m_20189_() + Math.sin(theta) * r;
                double py = this.m_20186_() + 0.02;           // 贴地
                double vx = (this.f_19796_.m_188500_() - 0.5) * 0.08; // 左右轻微飘逸
                double vz = (this.f_19796_.m_188500_() - 0.5) * 0.08;
                double vy = 0.08 + this.f_19796_.m_188500_() * 0.12; // 地面寒气缓慢上升

                float red   = 200f / 255f;
                float green = 230f / 255f;
                float blue  = 255f / 255f;
                float scale = 0.025F;  // scale

                DustParticleOptions options = new DustParticleOptions(red, green, blue, scale, DustParticle.PhysicsType.CONSTANT);
                this.m_9236_().m_7106_(options, px, py, pz, vx, vy, vz);
            }

            // 底部：持续稀疏雾气
            if (this.f_19797_ % 20 == 0) {
                // Every 20 ticks a single fog particle is spawned at the centre; its base size is
                // 1.2 times the radius so it covers the whole area.
                float r = 0.19607843F + this.f_19796_.m_188501_() * 0.1F;
                float g = 0.6666667F + this.f_19796_.m_188501_() * 0.1F;
                float b = 0.88235295F + this.f_19796_.m_188501_() * 0.1F;
                float a = 0.5F;
                float rBase = sourceRadius * 1.2F;
                RainFogParticleOptions option = new RainFogParticleOptions(r, g, b, a, rBase);
                this.m_9236_().m_7107_(option, this.m_20185_(), this.m_20186_() + 0.01, this.m_20189_(), this.f_19796_.m_188583_() * 0.01, 0.0, this.f_19796_.m_188583_() * 0.01);
            }
            // 周期性环形粒子
            if (this.f_19797_ % 25 == 0) {
                float r = 0.0F;
                float g = (float)(Math.PI / 2);
                int count = 10;
                float alpha = 0.25F;
                int red  = 225 + this.f_19796_.m_188503_(25);   // 225–249
                int green= 245;
                int blue = 245;
                float ringRadius = sourceRadius * 10.0F;

                RingParticleOptions cfg = new RingParticleOptions(r, g, count, red, green, blue, alpha, ringRadius, false, 2);
                this.m_9236_().m_7106_(cfg, this.m_20185_(), this.m_20186_() + 0.05, this.m_20189_(), 0.0D, 0.0D, 0.0D);
            }

        } else {
            // Server lifetime check against the total of wait and active ticks, done before any
            // other work so an expired mist does nothing more.
            if (this.f_19797_ >= this.waitTime + this.duration) {
                this.m_146870_();
                return;
            }

            // The waiting state comes from the age alone; the synced flag is written only when it
            // actually changes.
            boolean isWaiting = this.f_19797_ < this.waitTime;
            if (wasWaiting != isWaiting) {
                this.setWaiting(isWaiting);
            }
            if (isWaiting) {
                return;
            }

            float newRadius = radius;
            if (this.radiusPerTick != 0.0F) {
                newRadius += radiusPerTick;
                // A shrinking mist that falls below 0.5 is removed instead of being kept at a tiny
                // size.
                if ((double)newRadius < 0.5D) {
                    this.m_146870_();
                    return;
                }

                this.setRadius(newRadius);
            }
            if(this.f_19797_ % 25 == 0){
                // The query uses the bounding box, a square of width 2 × radius and height 0.5, so
                // entities in its corners outside the circle are hit as well.
                for (LivingEntity entityInRadius : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_())) {
                    damage(entityInRadius);
                    // Each entity hit in a pulse has a 30% chance of also being frosted.
                    if (this.f_19796_.m_188501_() < 0.3F) {
                        applyFrosted(entityInRadius);
                    }
                }
            }
            // A spike needs ground from the scan above, lands on a 25-tick pulse, and then passes
            // a coin flip. Its Y is the ground position plus the collision-top offset, and it is
            // placed at 80–100% of the radius.
            if (placeSpike && this.f_19797_ % 25 == 0 && this.f_19796_.m_188499_()) {
                double theta = this.f_19796_.m_188500_() * Math.PI * 2;
                double r = this.getRadius() * (0.8 + this.f_19796_.m_188500_() * 0.2);
                double px = this.m_20185_() + Math.cos(theta) * r;
                double pz = this.m_20189_() + Math.sin(theta) * r;
                GlacialSpikeEntity spikeEntity = new GlacialSpikeEntity(this.m_9236_(), px, blockpos.m_123342_() + downPosY, pz, this.f_19796_.m_188501_() * 360.0F, 8, this.getDamage() * 0.25F, this.getOwner());
                this.m_9236_().m_7967_(spikeEntity);
            }
        }
    }

    /**
     * Skips entities that are dead, invulnerable or the owner itself.
     */
    protected void damage(LivingEntity hitEntity) {
        LivingEntity livingentity = this.getOwner();
        if (hitEntity.m_6084_() && !hitEntity.m_20147_() && hitEntity != livingentity) {
            // Repeats the caller's 25-tick check, so calling this on any other tick deals no
            // damage.
            if (this.f_19797_ % 25 == 0) {
                // With no owner a plain damage source is used; with an owner, entities allied to
                // the owner in either direction are spared, and the hit names both this mist and
                // the owner.
                if (livingentity == null) {
                    hitEntity.m_6469_(this.m_269291_().m_269109_(), this.getDamage());
                } else {
                    if (!livingentity.m_7307_(hitEntity) && !hitEntity.m_7307_(livingentity)){
                        hitEntity.m_6469_(this.m_269291_().m_269104_(this, livingentity), this.getDamage());
                    }
                }
            }
        }

    }

    public float getRadiusOnUse() {
        return this.radiusOnUse;
    }

    public void setRadiusOnUse(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public float getRadiusPerTick() {
        return this.radiusPerTick;
    }

    public void setRadiusPerTick(float rPerTick) {
        this.radiusPerTick = rPerTick;
    }

    public int getDurationOnUse() {
        return this.durationOnUse;
    }

    public void setDurationOnUse(int duraOnUse) {
        this.durationOnUse = duraOnUse;
    }

    public int getWaitTime() {
        return this.waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void setOwner(@Nullable LivingEntity ownerIn) {
        this.owner = ownerIn;
        this.ownerUUID = ownerIn == null ? null : ownerIn.m_20148_();
    }

    @Nullable
    public LivingEntity getOwner() {
        // Resolves the owner lazily from its UUID on the server, for example after loading from
        // NBT. On a client the owner stays null unless it was set directly.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel) this.m_9236_()).m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity) entity;
            }
        }
        return this.owner;
    }

    protected void m_7378_(CompoundTag compound) {
        // Restoring the age keeps the wait and lifetime timers running from where they were saved
        // instead of restarting.
        this.f_19797_ = compound.m_128451_("Age");
        this.duration = compound.m_128451_("Duration");
        this.waitTime = compound.m_128451_("WaitTime");
        this.durationOnUse = compound.m_128451_("DurationOnUse");
        this.radiusOnUse = compound.m_128457_("RadiusOnUse");
        this.radiusPerTick = compound.m_128457_("RadiusPerTick");
        // The saved radius goes through setRadius, so it is clamped to 0..MAX_RADIUS again.
        this.setRadius(compound.m_128457_("Radius"));
        this.setDamage(compound.m_128457_("Damage"));
        // The owner UUID is read only when present; otherwise the entity stays ownerless.
        if (compound.m_128403_("Owner")) {
            this.ownerUUID = compound.m_128342_("Owner");
        }
    }

    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("Age", this.f_19797_);
        compound.m_128405_("Duration", this.duration);
        compound.m_128405_("WaitTime", this.waitTime);
        compound.m_128405_("DurationOnUse", this.durationOnUse);
        compound.m_128350_("RadiusOnUse", this.radiusOnUse);
        compound.m_128350_("RadiusPerTick", this.radiusPerTick);
        compound.m_128350_("Radius", this.getRadius());
        compound.m_128350_("Damage", this.getDamage());
        if (this.ownerUUID != null) {
            compound.m_128362_("Owner", this.ownerUUID);
        }
    }

    /**
     * A radius change refreshes the size on both sides before the superclass handles the update,
     * keeping the box in step with the synced radius.
     */
    public void m_7350_(EntityDataAccessor<?> key) {
        if (DATA_RADIUS.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    public EntityDimensions m_6972_(Pose poseIn) {
        // Width is the diameter and height is a fixed 0.5, which is the area the damage query
        // covers.
        return EntityDimensions.m_20395_(this.getRadius() * 2.0F, 0.5F);
    }

    private void applyFrosted(LivingEntity livingEntity) {
        MobEffectInstance instance = livingEntity.m_21124_(EFRModEffect.EFFECTFROSTED.get());
        if (instance == null) {
            livingEntity.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 200, 0, false, false, true));
        } else {
            // Each repeat raises the amplifier by one but caps it at 1. A first hit gives level 0,
            // later hits give 1, and every hit resets the duration to 200 ticks.
            int amp = Math.min(instance.m_19564_() + 1, 1);
            livingEntity.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 200, amp, false, false, true));
        }
    }
}
