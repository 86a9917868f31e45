/*
 * Moves a storm entity in a straight line from its yaw, drags nearby living entities into a swirl
 * around itself, and periodically lifts, damages and stuns them. On the side where f_46443_ is
 * false, every update moves the storm and pulls entities, and every fifth update also lifts them;
 * the layered particles are spawned only on the side where it is true. Owner, damage and a
 * countdown lifespan are shared by both halves of the update. Owner and ally checks decide who is
 * spared. When the countdown reaches zero the entity discards itself.
 */
package com.dorlatix.brezseries.common.entity.effect;

import com.dorlatix.brezseries.client.particle.options.StormParticleOptions;
import com.dorlatix.brezseries.client.particle.options.WhisperTrailParticleOptions;
import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.ModParticles;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

public class DraupnirFingerStormEntity extends Entity {
    /**
     * Lifespan and damage live in synched entity data, so both sides read the values the
     * constructor or save data set.
     */
    protected static final EntityDataAccessor<Integer> LIFESPAN = SynchedEntityData
            .m_135353_(DraupnirFingerStormEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> CASTER = SynchedEntityData
            .m_135353_(DraupnirFingerStormEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData
            .m_135353_(DraupnirFingerStormEntity.class, EntityDataSerializers.f_135029_);

    private boolean madeOpenNoise = false;
    /**
     * Guards the closing game event so it fires only once, even though the lifespan keeps dropping
     * past 8.
     */
    private boolean madeCloseNoise = false;

    @Nullable
    private LivingEntity owner;
    /**
     * The persistent owner reference, written to and read from the "Owner" tag.
     */
    private UUID ownerUUID;
    /**
     * Not saved; after loading it is null and updateMotion refills it from the current position.
     */
    private Vec3 originPos = null;

    /**
     * Distance added along the facing direction on each update.
     */
    private static final double STORM_SPEED = 0.075;
    /**
     * Only scales the smoke ring: with the two fractions below, smoke starts between 1.25 (5 ×
     * 0.25) and 4.5 (5 × 0.9) from the centre.
     */
    private static final double STORM_RADIUS = 5.0;
    private static final double SMOKE_MIN_RADIUS = 0.25;
    private static final double SMOKE_MAX_RADIUS = 0.9;
    /**
     * Size of the pull box and the distance at which the pull reaches full strength.
     */
    private static final double PULL_RADIUS = 3.5;
    private static final double PULL_STRENGTH = 0.065; 
    private static final double VORTEX_STRENGTH = 0.055;
    private static final double MAX_VORTEX_SPEED = 0.25;
    private static final double LIFT_STRENGTH = 0.15;
    /**
     * Used twice, as the effect duration in applyVortex and as the interval between liftEntities
     * calls.
     */
    private static final int SLOW_FALLING_DURATION = 5;

    public DraupnirFingerStormEntity(EntityType<?> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
    }

    public DraupnirFingerStormEntity(Level worldIn, double x, double y, double z, float yRot,
            LivingEntity casterIn, int lifespan, float damage) {
        // Initialises through the registered entity type, then overrides the synched defaults with
        // the caller's lifespan, owner and damage.
        this(EFRModEntities.DRAUPNIR_FINGER_STORM.get(), worldIn);
        this.setLifespan(lifespan);
        this.setOwner(casterIn);
        this.setDamage(damage);
        // The incoming angle is multiplied by 180/π, so π/2 becomes 90; updateMotion converts it
        // back with π/180.
        this.m_146922_(yRot * 57.295776F);
        this.m_6034_(x, y, z);
        this.originPos = new Vec3(x, y, z);
    }

    public float getDamage() {
        return f_19804_.m_135370_(DAMAGE);
    }

    public void setDamage(float damage) {
        f_19804_.m_135381_(DAMAGE, damage);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // A storm whose lifespan is still 0 by the first counted update gets 60 instead of being
        // discarded at once.
        if (this.f_19797_ == 1 && this.getLifespan() == 0) {
            this.setLifespan(60);
        }

        if (!this.m_9236_().f_46443_) {
            this.updateMotion();
            this.pullEntities();
            
            // With SLOW_FALLING_DURATION = 5, lifting happens when f_19797_ is 5, 10, 15 and so
            // on.
            if (this.f_19797_ % SLOW_FALLING_DURATION == 0) {
                this.liftEntities();
            }
        }

        if (!this.madeOpenNoise) {
            this.madeOpenNoise = true;
        }

        // Effects need both the age and the remaining lifespan to be at least 8. With a lifespan
        // of 60 they begin once f_19797_ reaches 8 and end once the countdown falls below 8.
        int age = Math.min(this.f_19797_, this.getLifespan());
        
        if (age >= 8) { 
            if (this.m_9236_().f_46443_) {
                // Shared tint near white: red and green vary by up to 0.04, blue by up to 0.06
                // (0.04 × 1.5).
                float ran = 0.04f;
                float r = 0.94f + f_19796_.m_188501_() * ran;
                float g = 0.92f + f_19796_.m_188501_() * ran;
                float b = 0.92f + f_19796_.m_188501_() * ran * 1.5f;
                
                // Five stacked storm particles, all tagged with this entity's id, whose second
                // size value steps down from a base of 8.5 to 0.3 to form layers.
                this.m_9236_().m_7106_(new StormParticleOptions(r, g, b,
                        1.5F + f_19796_.m_188501_() * 2, 
                        8.5F + f_19796_.m_188501_() * 2.5F, this.m_19879_()), 
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                
                this.m_9236_().m_7106_(new StormParticleOptions(r, g, b,
                        1.3F + f_19796_.m_188501_() * 2.2F, 
                        6.4F + f_19796_.m_188501_() * 2.7F, this.m_19879_()), 
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                
                this.m_9236_().m_7106_(new StormParticleOptions(r, g, b,
                        1.1F + f_19796_.m_188501_() * 2.4F, 
                        4.2F + f_19796_.m_188501_() * 2.3F, this.m_19879_()),
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                
                this.m_9236_().m_7106_(new StormParticleOptions(r, g, b,
                        1.0F + f_19796_.m_188501_() * 2.5F,
                        2f + f_19796_.m_188501_() * 2.1F, this.m_19879_()),
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);

                this.m_9236_().m_7106_(new StormParticleOptions(r, g, b,
                        0.9F + f_19796_.m_188501_() * 2.6F,
                        0.3f + f_19796_.m_188501_() * 2.2F, this.m_19879_()),
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                
                if (this.f_19797_ % 20 == 0) {
                    this.m_9236_().m_7106_(new WhisperTrailParticleOptions(
                            1, 1, 0.95f,  
                            4.0F + f_19796_.m_188501_() * 0.5F,
                            1.0F + f_19796_.m_188501_() * 9.5F, 
                            0.9F + f_19796_.m_188501_() * 0.4F,
                            this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                }

                if (this.f_19797_ % 3 == 0) {
                    this.spawnStormSmoke();
                }
            }

            // Damage uses the entity's own box, which is smaller than the pull and lift areas.
            AABB box = this.m_20191_();
            LivingEntity owner = this.getOwner();
            
            // Damage lands only when f_19797_ is a multiple of 8.
            if (this.f_19797_ % 8 == 0) {
                for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, box)) {
                    if (e instanceof Player) {
                        Player p = (Player) e;
                        if (p.m_150110_().f_35934_)
                            continue;
                    }
                    
                    // Without an owner, every living entity in the box (except players with the
                    // f_35934_ flag) takes plain damage and no stun; with an owner, the owner and
                    // allies are spared and victims are also stunned.
                    if (owner == null) {
                        e.m_6469_(this.m_269291_().m_269425_(), this.getDamage());
                    } else if (!(this.isOwner(e) || this.isAlly(e))) {
                        e.m_6469_(this.m_269291_().m_269104_(this, owner), this.getDamage());
                        // Stun time is 0.12 times a random factor.
                        this.applyStun(e, StunType.HOLD, 0.4f * f_19796_.m_188501_() * 0.3f);
                    }
                }
            }
        }

        // The lifespan counts down on every update, on both sides, after the effects run.
        this.setLifespan(this.getLifespan() - 1);
        if (this.getLifespan() <= 8 && !this.madeCloseNoise) {
            this.m_146850_(GameEvent.f_157810_);
            this.madeCloseNoise = true;
        }
        if (this.getLifespan() <= 0) {
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    private void updateMotion() {
        // Restores the origin for a storm that was loaded from save data.
        if (this.originPos == null) {
            this.originPos = this.m_20182_();
        }

        float yawRad = this.m_146908_() * 0.017453292F;

        // Yaw 0 gives (0, 0, 1) and yaw 90° gives (-1, 0, 0).
        Vec3 stormDirection = new Vec3(-Math.sin(yawRad), 0.0, Math.cos(yawRad)).m_82541_();

        Vec3 movement = stormDirection.m_82490_(STORM_SPEED); 

        // Velocity is set and the move applied in the same call, so the storm keeps a fixed speed
        // whatever happened before.
        this.m_20256_(movement);
        this.m_6478_(MoverType.SELF, movement);
    }

    private void spawnStormSmoke() {
        // Returns early unless f_46443_ is true, the same side as the caller's branch.
        if (!this.m_9236_().f_46443_) {
            return;
        }

        int count = 5 + f_19796_.m_188503_(4);

        for (int i = 0; i < count; i++) {
            double angle = f_19796_.m_188500_() * Math.PI * 2.0;
            // A random factor of 0 puts the smoke at 1.25 and a factor of 1 at 4.5, inside the
            // ring described by STORM_RADIUS.
            double radius = STORM_RADIUS * (SMOKE_MIN_RADIUS + f_19796_.m_188500_()
                    * (SMOKE_MAX_RADIUS - SMOKE_MIN_RADIUS));
            double height = 0.1 + f_19796_.m_188500_() * 1.4;

            double px = this.m_20185_() + Math.cos(angle) * radius;
            double py = this.m_20186_() + height;
            double pz = this.m_20189_() + Math.sin(angle) * radius;

            // (-sin, cos) is perpendicular to the radial (cos, sin), so smoke circles the centre
            // while drifting slightly inward and upward.
            double tangentX = -Math.sin(angle);
            double tangentZ = Math.cos(angle);

            double inwardX = -Math.cos(angle);
            double inwardZ = -Math.sin(angle);

            double rotationSpeed = 0.04 + f_19796_.m_188500_() * 0.04;
            double inwardSpeed = 0.005 + f_19796_.m_188500_() * 0.015;

            double vx = tangentX * rotationSpeed + inwardX * inwardSpeed;
            double vz = tangentZ * rotationSpeed + inwardZ * inwardSpeed;
            double vy = 0.008 + f_19796_.m_188500_() * 0.025;

            this.m_9236_().m_7106_(ModParticles.SMOKE_MODIFIED.get(), px, py, pz, vx, vy, vz);
        }
    }

    private void pullEntities() {
        // A zero-size box at the current position, grown by PULL_RADIUS; entities in its corners
        // can be farther than 3.5 horizontally, which only clamps distanceFactor to 1.
        AABB area = new AABB(
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_())
                .m_82400_(PULL_RADIUS);

        LivingEntity owner = this.getOwner();

        for (LivingEntity entity : this.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                e -> e.m_6084_() && !this.isOwner(e) && !this.isAlly(e))) {
            if (entity instanceof Player) {
                Player p = (Player) entity;
                if (p.m_150110_().f_35934_)
                    continue;
            }
            this.applyVortex(entity);
        }
    }

    // Pulls the entity toward the centre and swirls it around, capping horizontal speed.
    private void applyVortex(LivingEntity entity) {
        // Only the horizontal part of the offset from the entity to the centre is used, so the
        // pull never changes vertical velocity.
        Vec3 offset = this.m_20182_().m_82546_(entity.m_20182_());

        double distance = Math.sqrt(offset.f_82479_ * offset.f_82479_ + offset.f_82481_ * offset.f_82481_);
        // The direction is undefined almost at the centre, so entities within 0.05 are left alone.
        if (distance < 0.05) {
            return;
        }

        Vec3 inward = new Vec3(offset.f_82479_, 0.0, offset.f_82481_).m_82541_();
        // Rotates the inward direction by 90° to give the swirl direction.
        Vec3 tangent = new Vec3(-inward.f_82481_, 0.0, inward.f_82479_);

        // At distance 1.75 the factor is 0.5, giving pull 0.0325 and swirl 0.055 × 0.675 ≈ 0.037.
        // At 0.3 the factor is clamped up to 0.15, so the swirl never falls below 35% of its full
        // strength.
        double distanceFactor = Mth.m_14008_(distance / PULL_RADIUS, 0.15, 1.0);

        double pull = PULL_STRENGTH * distanceFactor;
        double vortex = VORTEX_STRENGTH * (0.35 + distanceFactor * 0.65);

        Vec3 current = entity.m_20184_();

        // The push is added to the current velocity, so repeated updates build up speed until the
        // cap below.
        Vec3 movement = current.m_82520_(
                inward.f_82479_ * pull + tangent.f_82479_ * vortex,
                0.0,
                inward.f_82481_ * pull + tangent.f_82481_ * vortex);

        double horizontalSpeed = Math.sqrt(
                movement.f_82479_ * movement.f_82479_ +
                        movement.f_82481_ * movement.f_82481_);

        // Only x and z are scaled: a horizontal velocity of (0.3, 0.4) has speed 0.5, so the scale
        // is 0.5 and it becomes (0.15, 0.2), while y is kept.
        if (horizontalSpeed > MAX_VORTEX_SPEED) {
            double scale = MAX_VORTEX_SPEED / horizontalSpeed;
            movement = new Vec3(
                    movement.f_82479_ * scale,
                    movement.f_82480_,
                    movement.f_82481_ * scale);
        }

        entity.m_20256_(movement);
        entity.f_19812_ = true;
        entity.f_19864_ = true;
        // The short effect is reapplied on every update the entity stays in range, so it lasts
        // only while the pull continues.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, SLOW_FALLING_DURATION, 0, false, false, true));
    }

    private void liftEntities() {
        // The lift area is the entity's box grown by 1.2, separate from the pull box.
        AABB area = this.m_20191_().m_82400_(1.2);

        for (LivingEntity entity : this.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                e -> e.m_6084_() && !this.isOwner(e) && !this.isAlly(e))) {
            if (entity instanceof Player) {
                Player p = (Player) entity;
                if (p.m_150110_().f_35934_)
                    continue;
            }

            Vec3 velocity = entity.m_20184_();

            // Vertical speed is raised to at least 0.15 but never lowered, so a faster upward
            // motion is kept.
            entity.m_20334_(
                    velocity.f_82479_,
                    Math.max(velocity.f_82480_, LIFT_STRENGTH),
                    velocity.f_82481_);

            entity.f_19812_ = true;
            entity.f_19864_ = true;

            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19591_,
                    20,
                    0,
                    false,
                    false,
                    true));
        }
    }

    public int getLifespan() {
        return this.f_19804_.m_135370_(LIFESPAN);
    }

    public void setLifespan(int lifespan) {
        this.f_19804_.m_135381_(LIFESPAN, Integer.valueOf(lifespan));
    }

    @Nullable
    public LivingEntity getOwner() {
        // The UUID lookup only runs on a ServerLevel. The result is cached in owner, so later
        // calls skip the lookup.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel) this.m_9236_()).m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity) entity;
            }
        }
        return this.owner;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        // The owner must be non-null, because its UUID is read here.
        this.ownerUUID = owner.m_20148_();
    }

    private boolean isOwner(LivingEntity entity) {
        LivingEntity owner = this.getOwner();
        if (owner == null || entity == null) {
            return false;
        }
        // The UUID comparison also matches when the cached owner and the entity are different
        // objects for the same UUID.
        return entity == owner || entity.m_20148_().equals(owner.m_20148_());
    }

    private boolean isAlly(LivingEntity entity) {
        LivingEntity owner = this.getOwner();
        if (owner == null || entity == null) {
            return false;
        }
        // Checked in both directions, so an alliance that either side reports is enough to spare
        // the entity.
        return owner.m_7307_(entity) || entity.m_7307_(owner);
    }

    private void applyStun(LivingEntity target, StunType stun, float stunTime) {
        LivingEntity owner = this.getOwner();

        if (isOwner(target)) {
            return;
        }
        if (isAlly(target)) {
            return;
        }

        LivingEntityPatch<?> ownerPatch = EpicFightCapabilities.getEntityPatch(owner, LivingEntityPatch.class);
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);

        // Targets without a LivingEntityPatch are not stunned.
        if (patch == null) {
            return;
        }
        if (isOwner(owner)) {
            if (patch != ownerPatch) {
                patch.applyStun(stun, stunTime);
            }
        }
    }

    @Override
    protected void m_8097_() {
        // These defaults apply before the full constructor overrides them; a storm built only from
        // its type starts with damage 0 and lifespan 100.
        this.f_19804_.m_135372_(DAMAGE, 0.0F);
        this.f_19804_.m_135372_(LIFESPAN, 100);
        this.f_19804_.m_135372_(CASTER, -1);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // Restores damage, lifespan and the owner UUID; the owner itself is resolved later by
        // getOwner.
        this.setDamage(compound.m_128457_("Damage"));
        this.setLifespan(compound.m_128451_("Lifespan"));

        if (compound.m_128403_("Owner")) {
            this.ownerUUID = compound.m_128342_("Owner");
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // Stores the same three keys that m_7378_ reads back.
        compound.m_128350_("Damage", this.getDamage());
        compound.m_128405_("Lifespan", this.getLifespan());

        if (this.ownerUUID != null) {
            compound.m_128362_("Owner", this.ownerUUID);
        }
    }
}
