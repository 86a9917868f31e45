/*
 * Runs a spear projectile whose behaviour is chosen by an integer state kept in synced entity
 * data. On the client each state value starts one animation, and the update method m_8119_
 * switches on the same value for movement, timed bursts and particles. Contact damage runs on the
 * server through damage() and m_5790_, both skipping the owner and the owner's allies; they end in
 * onHit or applyStun, which hands stuns to Epic Fight's LivingEntityPatch. The owner and the stuck
 * target are kept as UUIDs in the CompoundTag and turned back into entities lazily on the server.
 * setState zeroes flightTicks, so each timed threshold counts from the last state change.
 */
package com.dorlatix.brezseries.common.entity.projectile;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.LineParticleOptions;
import com.dorlatix.brezseries.common.entity.effect.DraupnirArtilleryEntity;
import com.dorlatix.brezseries.init.EFRModEntities;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

public class DraupnirSpearProjectile extends AbstractArrow {

    /**
     * Base damage for every hit. It starts at 5 in m_8097_, and the state 3 area burst doubles it.
     */
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135029_);
    /**
     * Takes the values 0 to 7, which the switches below handle. Value 6 is the only one isStuck
     * accepts.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135028_);
    /**
     * Server countdown for state 4. m_7350_ copies each change into clientDetonateDelay on the
     * client.
     */
    private static final EntityDataAccessor<Integer> DETONATE_DELAY = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135028_);
    /**
     * Id of the entity the spear sticks to. It is -1 until stuckToEntity or the UUID fallback in
     * getStuckEntity writes a real id. It is not saved, so after a load it is rebuilt from
     * stuckEntityUUID.
     */
    private static final EntityDataAccessor<Integer> STUCK_ENTITY_ID = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135028_);
    /**
     * STUCK_Y, STUCK_YAW, STUCK_PITCH and STUCK_ORBIT_OFFSET are captured once in stuckToEntity
     * and then reused every update while stuck.
     */
    private static final EntityDataAccessor<Float> STUCK_Y = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> STUCK_YAW = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> STUCK_PITCH = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> STUCK_ORBIT_OFFSET = SynchedEntityData.m_135353_(DraupnirSpearProjectile.class, EntityDataSerializers.f_135029_);

    /**
     * Cached owner reference. After a load it is null until getOwner finds the entity again from
     * ownerUUID on a ServerLevel.
     */
    private LivingEntity owner;
    private UUID ownerUUID;
    /**
     * UUID of the stuck target, kept so the target can be found again when the synced id no longer
     * matches.
     */
    private UUID stuckEntityUUID;
    /**
     * With the angle advancing 0.12 rad per update, one full orbit takes 2π / 0.12 ≈ 52 updates.
     * The 0.001 radius keeps the circle tiny around the target's centre.
     */
    public static final double STUCK_ORBIT_RADIUS = 0.001;
    public static final double STUCK_ORBIT_SPEED = 0.12;
    /**
     * Counts m_8119_ calls since the last setState. It is not synced, so server and client each
     * keep their own count.
     */
    private int flightTicks;
    /**
     * Set together with DETONATE_DELAY, but getDetonateDelayTicks reads the synced value, not this
     * field.
     */
    private int detonateDelayTicks;
    /**
     * Stays -1 unless the owner-taking constructor or a loaded SpawnGameTime tag sets it.
     */
    private long spawnGameTime = -1;
    /**
     * Client copy of the detonation countdown. A value of -1 (nothing received yet) already counts
     * as elapsed in the `<= 0` test in m_8119_.
     */
    private int clientDetonateDelay = -1;
    /**
     * Makes the one-shot client burst in state 4 fire at most once per spear.
     */
    private boolean clientDetonationStarted = false;
    /**
     * UUIDs already damaged in states 2 and 5, so each target takes one hit per spear. The shown
     * code only adds to this set and never clears it.
     */
    private final Set<UUID> hitEntities = new HashSet<>();
    /**
     * One AnimationState per named state. m_7350_ stops all seven before starting one, so at most
     * one runs after a state change.
     */
    public AnimationState idleAnimationState = new AnimationState();
    public AnimationState thrownAnimationState = new AnimationState();
    public AnimationState spearDrillAnimationState = new AnimationState();
    public AnimationState detonateAnimationState = new AnimationState();
    public AnimationState throwDrillAnimationState = new AnimationState();
    public AnimationState stuckAnimationState = new AnimationState();
    public AnimationState artilleryAnimationState = new AnimationState();

    /**
     * Leaves owner, ownerUUID and spawnGameTime unset. A spear built this way gets them from
     * m_7378_ or setOwner.
     */
    public DraupnirSpearProjectile(EntityType<? extends DraupnirSpearProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Stores the owner both as a reference and as a UUID, so getOwner works before and after a
     * save. setState here also zeroes flightTicks.
     */
    public DraupnirSpearProjectile(Level level, LivingEntity owner, float damage, int state) {
        this(EFRModEntities.DRAUPNIR_SPEAR_PROJECTILE.get(), level);
        this.owner = owner;
        this.ownerUUID = owner.m_20148_();
        this.setState(state);
        this.setDamage(damage);
        this.spawnGameTime = level.m_46467_();
    }

    /**
     * Gives each accessor declared above its starting value, after the parent's own entries.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DAMAGE, 5F);
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(DETONATE_DELAY, 0);
        this.f_19804_.m_135372_(STUCK_ENTITY_ID, -1);
        this.f_19804_.m_135372_(STUCK_Y, 0.0F);
        this.f_19804_.m_135372_(STUCK_YAW, 0.0F);
        this.f_19804_.m_135372_(STUCK_PITCH, 0.0F);
        this.f_19804_.m_135372_(STUCK_ORBIT_OFFSET, 0.0F);
    }

    /**
     * damage, onHit and m_5790_ test state 6 directly instead of calling this, but they check the
     * same value.
     */
    public boolean isStuck() {
        return this.getState() == 6;
    }
    /**
     * Returns -1 for spears made by the type-only constructor whose tag had no SpawnGameTime.
     */
    public long getSpawnGameTime() {
        return spawnGameTime;
    }        
    /**
     * Used by m_7380_ to find the live target's UUID when saving.
     */
    private int getStuckEntityId() {
        return this.f_19804_.m_135370_(STUCK_ENTITY_ID);
    }

    /**
     * Tries three steps in order. It returns null when not in state 6. It then looks up the synced
     * id. Only on a ServerLevel does it fall back to stuckEntityUUID, and a match rewrites
     * STUCK_ENTITY_ID so the client and later lookups use the current id.
     */
    @Nullable
    private LivingEntity getStuckEntity() {
        if (!isStuck()) {
            return null;
        }

        Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(STUCK_ENTITY_ID));

        if (entity instanceof LivingEntity living) {
            return living;
        }

        // The synced id can be stale after a reload, so look the entity up by UUID on the server
        if (this.stuckEntityUUID != null && this.m_9236_() instanceof ServerLevel server) {
            Entity fallback = server.m_8791_(this.stuckEntityUUID);
            if (fallback instanceof LivingEntity living) {
                this.f_19804_.m_135381_(STUCK_ENTITY_ID, living.m_19879_());
                return living;
            }
        }

        return null;
    }

    /**
     * Read-only version for the client. It uses only the synced id, never the UUID fallback, and
     * writes nothing, so it yields null until a corrected id arrives from the server.
     */
    @Nullable
    public LivingEntity getStuckEntityForRender() {
        if (!isStuck()) return null;

        Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(STUCK_ENTITY_ID));
        if (entity instanceof LivingEntity living) {
            return living;
        }

        return null;
    }

    public float getStuckYOffset() {
        return this.f_19804_.m_135370_(STUCK_Y);
    }

    /**
     * A phase in [0, 2π) chosen when the spear sticks and added to the orbit angle in tickStuck.
     */
    public float getStuckOrbitOffset() {
        return this.f_19804_.m_135370_(STUCK_ORBIT_OFFSET);
    }
    
    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DAMAGE, damage);
    }

    /**
     * Negative input is clamped, e.g. -5 becomes 0, so state 4 goes straight to its flightTicks
     * check. The field and the synced value are always written together.
     */
    public void setDetonateDelayTicks(int ticks) {
        int value = Math.max(0, ticks);
        this.detonateDelayTicks = value;
        this.f_19804_.m_135381_(DETONATE_DELAY, value);
    }

    public int getDetonateDelayTicks() {
        return this.f_19804_.m_135370_(DETONATE_DELAY);
    }

    /**
     * Gives callers the count since the last setState on whichever side this runs.
     */
    public int getFlightTicks() {
        return flightTicks;
    }

    /**
     * Unknown names get a new AnimationState that is stored nowhere, so callers never receive
     * null.
     */
    public AnimationState getAnimationState(String input) {
        if ("idle".equals(input)) {
            return idleAnimationState;
        } else if ("thrown".equals(input)) {
            return thrownAnimationState;
        } else if ("spear_drill".equals(input)) {
            return spearDrillAnimationState;
        } else if ("detonate".equals(input)) {
            return detonateAnimationState;
        } else if ("throw_drill".equals(input)) {
            return throwDrillAnimationState;
        } else if ("stuck".equals(input)) {
            return stuckAnimationState;
        } else if ("artillery".equals(input)) {
            return artilleryAnimationState;
        } else {
            return new AnimationState();
        }
    }

    /**
     * Receives the accessor whose value changed. Both branches also require f_46443_, so the
     * server only reaches the super call, which runs last for every accessor.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> data) {
        // On the client, start the animation that belongs to the new state
        if (STATE.equals(data) && this.m_9236_().f_46443_) {
            // Values outside 0 to 7 match no case and leave the current animations running. State
            // 0 only stops them. Each start passes the entity's current f_19797_ count.
            switch (this.getState()) {
                case 0 -> {
                    this.stopAllAnimationStates();
                }
                case 1 -> {
                    this.stopAllAnimationStates();
                    this.idleAnimationState.m_216982_(this.f_19797_);
                }
                case 2 -> {
                    this.stopAllAnimationStates();
                    this.thrownAnimationState.m_216982_(this.f_19797_);
                }
                case 3 -> {
                    this.stopAllAnimationStates();
                    this.spearDrillAnimationState.m_216982_(this.f_19797_);
                }
                case 4 -> {
                    this.stopAllAnimationStates();
                    this.detonateAnimationState.m_216982_(this.f_19797_);
                }
                case 5 -> {
                    this.stopAllAnimationStates();
                    this.throwDrillAnimationState.m_216982_(this.f_19797_);
                }
                case 6 -> {
                    this.stopAllAnimationStates();
                    this.stuckAnimationState.m_216982_(this.f_19797_);
                }
                case 7 -> {
                    this.stopAllAnimationStates();
                    this.artilleryAnimationState.m_216982_(this.f_19797_);
                }
            }
        }
        // Each new value from the server replaces the local countdown that m_8119_ decrements.
        if (DETONATE_DELAY.equals(data) && this.m_9236_().f_46443_) {
            this.clientDetonateDelay = this.getDetonateDelayTicks();
        }
        super.m_7350_(data);
    }

    public void stopAllAnimationStates() {
        this.idleAnimationState.m_216973_();
        this.thrownAnimationState.m_216973_();
        this.spearDrillAnimationState.m_216973_();
        this.detonateAnimationState.m_216973_();
        this.throwDrillAnimationState.m_216973_();
        this.stuckAnimationState.m_216973_();
        this.artilleryAnimationState.m_216973_();
    }

    public int getState() {
        return this.f_19804_.m_135370_(STATE);
    }

    /**
     * flightTicks is zeroed even when the state is unchanged, so setting the same state again
     * restarts its schedule. m_7350_ does not touch flightTicks, so a client that only receives a
     * new STATE keeps counting from its own last setState.
     */
    public void setState(int state) {
        this.flightTicks = 0;
        this.f_19804_.m_135381_(STATE, state);
    }

    /**
     * On a ServerLevel, a missing reference is looked up by ownerUUID, and a failed lookup is
     * retried on the next call. On the client only a reference from the constructor or setOwner is
     * returned.
     */
    @Nullable
    public LivingEntity getOwner() {
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity e = serverLevel.m_8791_(this.ownerUUID);
            if (e instanceof LivingEntity living) {
                this.owner = living;
            }
        }

        return this.owner;
    }

    /**
     * Also compares UUIDs, so a different entity object with the owner's UUID still counts as the
     * owner. A null argument or an unknown owner gives false.
     */
    private boolean isOwner(LivingEntity entity) {
        LivingEntity owner = this.getOwner();
        if (owner == null || entity == null) {
            return false;
        }

        return entity == owner || entity.m_20148_().equals(owner.m_20148_());
    }

    /**
     * Checks m_7307_ in both directions, so either side's view of the relation is enough. With no
     * owner nothing counts as an ally.
     */
    private boolean isAlly(LivingEntity entity) {
        LivingEntity owner = this.getOwner();
        if (owner == null || entity == null) {
            return false;
        }
        return owner.m_7307_(entity) || entity.m_7307_(owner);
    }

    /**
     * super runs before the increment, so the first update after setState sees flightTicks == 1.
     * The order afterwards is: client countdown, state switch, server contact damage, client
     * particles.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.flightTicks++;

        // Example: a delay of 3 arriving on the client decrements to 2, then 1, then 0, and the
        // burst fires on the third update. clientDetonationStarted stops it from repeating.
        if (this.m_9236_().f_46443_ && this.getState() == 4) {
            if (this.clientDetonateDelay > 0) {
                this.clientDetonateDelay--;
            }
            if (this.clientDetonateDelay <= 0 && !this.clientDetonationStarted) {
                this.clientDetonationStarted = true;
                this.spawnDetonationParticles();
            }
        }

        // States 0, 1, 2 and 5 do nothing here. Their effects come from damage(), onHit and
        // m_5790_.
        switch (this.getState()) {
            case 0 -> {
                break;
            }
            case 1 -> {
                break;
            }
            case 2 -> {
                break;
            }
            // The ifs are separate, but each flightTicks value matches at most one. Ignoring
            // changes made by super, a speed of 2.0 becomes 0.5 at tick 1, 0.125 at 2, 0.03125 at
            // 4, 0.0078125 at 8 and 0.00078125 at 15.
            case 3 -> {
                if (this.flightTicks == 1) {
                    this.m_20256_(this.m_20184_().m_82490_(0.25));
                    this.f_19812_ = true;
                    this.f_19864_ = true;
                } if (this.flightTicks == 2) {
                    this.m_20256_(this.m_20184_().m_82490_(0.25));
                    this.f_19812_ = true;
                    this.f_19864_ = true;
                } if (this.flightTicks == 4) {
                    this.m_20256_(this.m_20184_().m_82490_(0.25));
                    this.f_19812_ = true;
                    this.f_19864_ = true;
                } if (this.flightTicks == 8) {
                    this.m_20256_(this.m_20184_().m_82490_(0.25));
                    this.f_19812_ = true;
                    this.f_19864_ = true;
                }  if (this.flightTicks == 15) {
                    this.m_20256_(this.m_20184_().m_82490_(0.1));
                    this.f_19812_ = true;
                    this.f_19864_ = true;
                } if (this.flightTicks == 33) {
                    // Removal comes first, but the burst below still runs in this same call.
                    this.m_146870_();

                    // Area damage around the spear
                    LivingEntity owner = this.getOwner();
                    // The box extends 2.5 blocks each way, a 5×5×5 cube around the spear. The
                    // owner and allies are filtered out before any target is handled.
                    double radius = 2.5;
                    AABB area = new AABB(this.m_20182_(), this.m_20182_()).m_82400_(radius);
                    for (LivingEntity targeted : this.m_9236_().m_6443_(LivingEntity.class, area, e -> e.m_6084_() &&
                                !this.isOwner(e) &&
                                !this.isAlly(e))) {

                        Vec3 dir = targeted.m_20182_().m_82546_(this.m_20182_());
                        dir.m_82553_();
                        dir = dir.m_82541_();

                        // Twice the base value, e.g. 5 becomes 10.
                        float damage = this.getDamage() * 2;

                        targeted.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);

                        double strength = 0.74;
                        // The horizontal push is 0.74 along the normalised direction from spear to
                        // target, with a fixed 0.1 upward. The vertical part of dir is ignored.
                        targeted.m_5997_(dir.f_82479_ * strength, 0.1, dir.f_82481_ * strength);
                        targeted.f_19812_ = true;
                        targeted.f_19864_ = true;

                        this.applyStun(targeted, StunType.KNOCKDOWN, 0.8F);
                    }
                }
            }
            // Example with a delay of 2 at the state change: update 1 makes it 1, update 2 makes
            // it 0, and update 3 detonates because flightTicks is now 3. With a delay of 0 the
            // flightTicks ≥ 3 check alone still holds detonation until the third update.
            case 4 -> {
                int delay = this.getDetonateDelayTicks();
                if (delay > 0) {
                    this.setDetonateDelayTicks(delay - 1);
                    break;
                }
                if (this.flightTicks >= 3) {
                    this.spearDetonate();
                }
                break;
            }
            case 5 -> {
                break;
            }
            case 6 -> {
                this.tickStuck();
                break;
            }
            // At the ninth update after entering state 7, the server spawns the artillery at the
            // spear's position and m_146908_ angle with the current damage. Both sides remove the
            // spear, and the client shows the burst. Without a resolved owner no artillery
            // appears, but the spear is still removed.
            case 7 -> {
                if (this.flightTicks == 9) {
                    if (!this.m_9236_().f_46443_) {
                        LivingEntity owner = this.getOwner();
                        if (owner != null && this.m_9236_() instanceof ServerLevel serverLevel) {
                            DraupnirArtilleryEntity artillery = new DraupnirArtilleryEntity(serverLevel, owner,
                                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                    this.m_146908_(), this.getDamage());
                            artillery.setOwner(owner);
                            serverLevel.m_7967_(artillery);
                        }
                    }
                    this.m_146870_();
                    if (this.m_9236_().m_5776_()) {
                        this.spawnDetonationParticles();
                    }
                }
                break;
            }
        }

        // Contact damage is decided only by the server.
        if (!this.m_9236_().f_46443_) {
            this.damage();
        }

        // The state 4 burst repeats every update once the synced delay is 0, on top of the
        // one-shot burst above. State 3 adds bursts on updates 31 to 33, just before its area hit
        // at 33.
        if (this.m_9236_().m_5776_()) {
            if (this.getState() == 1 || this.getState() == 2 || this.getState() == 3 || this.getState() == 6) {
                this.spawnTrail();
            }
            if (this.getState() == 4 && this.getDetonateDelayTicks() <= 0) {
                this.spawnDetonationParticles();
            }
            if (this.getState() == 3 && this.flightTicks >= 31 && this.flightTicks <= 33) {
                this.spawnDetonationParticles();
            }
        }

        this.m_20184_();
    }

    /**
     * No ItemStack is supplied for this projectile.
     */
    @Nullable @Override
    protected ItemStack m_7941_() {
        return null;
    }

    @Override
    protected boolean m_142470_(Player player) {
        return false;
    }

    /**
     * Three particles per call, each within ±0.1 of the spear on every axis, with zero velocity.
     * The second argument ranges over (245..249)/255, the third over (170..230)/255, and the
     * fourth over 0.02 to 0.03.
     */
    private void spawnTrail() {
        for (int i = 0; i < 3; i++) {
            double ox = (this.f_19796_.m_188500_() - 0.5) * 0.2;
            double oy = (this.f_19796_.m_188500_() - 0.5) * 0.2;
            double oz = (this.f_19796_.m_188500_() - 0.5) * 0.2;

            this.m_9236_().m_7106_(
                    new DustParticleOptions(
                            1.0f,
                            (245 + this.f_19796_.m_188503_(5)) / 255f,
                            (170 + this.f_19796_.m_188503_(61)) / 255f,
                            0.02F + this.f_19796_.m_188501_() * 0.01F,
                            DustParticle.PhysicsType.CONSTANT
                            ),
                    this.m_20185_() + ox,
                    this.m_20186_() + oy,
                    this.m_20189_() + oz,
                    0, 0, 0
            );
        }
    }

    /**
     * Does nothing on the client; the sticking reaches clients through the synced entries. The
     * spear is placed at its orbit position at once, without waiting for the next tickStuck.
     */
    private void stuckToEntity(LivingEntity target) {
        if (this.m_9236_().f_46443_) {
            return;
        }

        this.f_19804_.m_135381_(STUCK_ENTITY_ID, target.m_19879_());
        this.stuckEntityUUID = target.m_20148_();

        // Example: a spear at y 65.3 hitting a target whose y is 64.0 stores 1.3, so it keeps
        // riding 1.3 above the target's y.
        float yOffset = (float)(this.m_20186_() - target.m_20186_());

        this.f_19804_.m_135381_(STUCK_Y, yOffset);
        this.f_19804_.m_135381_(STUCK_YAW, this.m_146908_());
        this.f_19804_.m_135381_(STUCK_PITCH, this.m_146909_());
        this.f_19804_.m_135381_(STUCK_ORBIT_OFFSET, this.f_19796_.m_188501_() * ((float)Math.PI * 2F));

        this.setState(6);
        this.m_20242_(true);
        this.m_36790_(true);
        this.m_20256_(Vec3.f_82478_);

        // Example: f_19797_ = 100 and an offset of 1.0 give 100 × 0.12 + 1.0 = 13 rad. The offsets
        // are then cos(13) and sin(13) times 0.001.
        double angle = this.f_19797_ * STUCK_ORBIT_SPEED + this.f_19804_.m_135370_(STUCK_ORBIT_OFFSET);
        double offsetX = Math.cos(angle) * STUCK_ORBIT_RADIUS;
        double offsetZ = Math.sin(angle) * STUCK_ORBIT_RADIUS;

        this.m_6034_(
                target.m_20185_() + offsetX,
                target.m_20186_() + this.f_19804_.m_135370_(STUCK_Y),
                target.m_20189_() + offsetZ
        );

        // Both the current rotation and the f_19859_ and f_19860_ fields take the locked angles.
        float lockedYaw = this.f_19804_.m_135370_(STUCK_YAW);
        float lockedPitch = this.f_19804_.m_135370_(STUCK_PITCH);
        this.m_146922_(lockedYaw);
        this.m_146926_(lockedPitch);
        this.f_19859_ = lockedYaw;
        this.f_19860_ = lockedPitch;
        this.f_19812_ = false;
    }

    /**
     * When the target is missing or m_6084_ is false, the server removes the spear and the client
     * just returns. Position is recomputed only on the server; the client re-applies the locked
     * rotation only.
     */
    private void tickStuck() {
        LivingEntity target = this.getStuckEntity();
        if (target == null || !target.m_6084_()) {
            if (!this.m_9236_().f_46443_) {
                this.m_146870_();
            }
            return;
        }

        this.m_20242_(true);
        this.m_36790_(true);

        if (!this.m_9236_().f_46443_) {
            // Uses the same angle formula as stuckToEntity, so the orbit continues from where
            // sticking placed it. m_6034_ and m_6027_ both receive the same point.
            double yOffset = this.f_19804_.m_135370_(STUCK_Y);

            double angle = this.f_19797_ * STUCK_ORBIT_SPEED + this.f_19804_.m_135370_(STUCK_ORBIT_OFFSET);

            double offsetX = Math.cos(angle) * STUCK_ORBIT_RADIUS;
            double offsetZ = Math.sin(angle) * STUCK_ORBIT_RADIUS;

            this.m_6034_(
                    target.m_20185_() + offsetX,
                    target.m_20186_() + yOffset,
                    target.m_20189_() + offsetZ
            );

            this.m_6027_(
                    target.m_20185_() + offsetX,
                    target.m_20186_() + yOffset,
                    target.m_20189_() + offsetZ
            );

            this.m_20256_(Vec3.f_82478_);
            this.f_19812_ = false;
        }

        float lockedYaw = this.f_19804_.m_135370_(STUCK_YAW);
        float lockedPitch = this.f_19804_.m_135370_(STUCK_PITCH);
        this.m_146922_(lockedYaw);
        this.m_146926_(lockedPitch);
        this.f_19859_ = lockedYaw;
        this.f_19860_ = lockedPitch;
        this.f_19812_ = false;
    }

    /**
     * Runs on the client only: 45 dust particles fly outward, then 24 line particles are drawn
     * from near the centre.
     */
    private void spawnDetonationParticles() {
        if (!this.m_9236_().f_46443_) {
            return;
        }

        Vec3 c = this.m_20182_();

        int dustCount = 45;
        for (int i = 0; i < dustCount; i++) {
            double theta = this.f_19796_.m_188500_() * Math.PI * 2.0;
            // Taking phi as acos(2u − 1) with a uniform u spreads the directions evenly over a
            // sphere. For example, u = 0.5 gives phi = π/2, so dy = 0, a direction on the equator.
            double phi = Math.acos(2.0 * this.f_19796_.m_188500_() - 1.0);
            double sinPhi = Math.sin(phi);

            double dx = sinPhi * Math.cos(theta);
            double dy = Math.cos(phi);
            double dz = sinPhi * Math.sin(theta);

            // Each particle starts 0.08 to 0.23 from the centre and moves outward at 0.15 to 0.45
            // along its own direction.
            double startRadius = 0.08 + (this.f_19796_.m_188500_() * 0.15);
            double px = c.f_82479_ + dx * startRadius;
            double py = c.f_82480_ + dy * startRadius;
            double pz = c.f_82481_ + dz * startRadius;

            double speed = 0.15 + (this.f_19796_.m_188500_() * 0.30);
            this.m_9236_().m_7106_(
                    new DustParticleOptions(
                            1.0f,
                            (245 + this.f_19796_.m_188503_(10)) / 255f,
                            (160 + this.f_19796_.m_188503_(61)) / 255f,
                            0.02F + this.f_19796_.m_188501_() * 0.02F,
                            DustParticle.PhysicsType.NORMAL
                    ),
                    px, py, pz,
                    dx * speed, dy * speed, dz * speed
            );
        }

        int lineCount = 24;
        for (int i = 0; i < lineCount; i++) {
            double theta = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double phi = Math.acos(2.0 * this.f_19796_.m_188500_() - 1.0);
            double sinPhi = Math.sin(phi);

            double dx = sinPhi * Math.cos(theta);
            double dy = Math.cos(phi);
            double dz = sinPhi * Math.sin(theta);

            // Lines run from 0.08–0.20 out to 0.8–1.5. Their length argument is the difference,
            // e.g. 1.2 − 0.1 = 1.1. The last argument ranges from 8 to 14.
            double startRadius = 0.08 + (this.f_19796_.m_188500_() * 0.12);
            double endRadius = 0.8 + (this.f_19796_.m_188500_() * 0.7);
            Vec3 start = c.m_82520_(dx * startRadius, dy * startRadius, dz * startRadius);
            Vec3 end = c.m_82520_(dx * endRadius, dy * endRadius, dz * endRadius);
            this.m_9236_().m_7106_(
                    new LineParticleOptions(
                            1.0F,
                            0.9411765F,
                            0.3529412F,
                            0.75F,
                            (float) (endRadius - startRadius),
                            0.025F + this.f_19796_.m_188501_() * 0.02F,
                            8 + this.f_19796_.m_188503_(7)
                    ),
                    start.f_82479_, start.f_82480_, start.f_82481_,
                    end.f_82479_, end.f_82480_, end.f_82481_
            );
        }
    }

    /**
     * The burst repeats the state 3 area hit with lighter numbers: base damage instead of double,
     * a 0.5 push instead of 0.74, and a HOLD stun instead of a knockdown. It ends by removing the
     * spear.
     */
    private void spearDetonate() {
        if (this.m_213877_()) {
            return;
        }

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.NEUTRAL, 1.2F, 0.95F + this.f_19796_.m_188501_() * 0.35F);

        // Area damage around the spear
        LivingEntity owner = this.getOwner();
        double radius = 2.5;
        AABB area = new AABB(this.m_20182_(), this.m_20182_()).m_82400_(radius);
        for (LivingEntity targeted : this.m_9236_().m_6443_(LivingEntity.class, area, e -> e.m_6084_() &&
                    !this.isOwner(e) &&
                    !this.isAlly(e))) {

            Vec3 dir = targeted.m_20182_().m_82546_(this.m_20182_());
            dir.m_82553_();
            dir = dir.m_82541_();

            float damage = this.getDamage();

            targeted.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);

            double strength = 0.5;
            targeted.m_5997_(dir.f_82479_ * strength, 0.1, dir.f_82481_ * strength);
            targeted.f_19812_ = true;
            targeted.f_19864_ = true;

            // The stun time comes from the target's own random source and lies between 0.40 and
            // 0.70.
            this.applyStun(targeted, StunType.HOLD, 0.40F + targeted.m_217043_().m_188501_() * 0.3F);
        }

        this.m_146870_();
    }

    /**
     * The getOwner call fills the cached owner before the filters and onHit use it. State 6 deals
     * no contact damage. Only entities touching the spear's own bounding box are checked.
     */
    private void damage() {
        this.getOwner();
        AABB hitbox = this.m_20191_();

        if (this.getState() == 6) {
            return;
        }

        for (LivingEntity target : this.m_9236_().m_6443_(
                LivingEntity.class,
                hitbox,
                entity -> entity.m_6084_() && !this.isOwner(entity) && !this.isAlly(entity))) {

            // A hit can change the state inside this loop. After 2 becomes 1, later targets match
            // neither branch. After 5 becomes 3, later targets take the drill branch in the same
            // pass.
            if (this.getState() == 2 || this.getState() == 5) {
                if (this.hitEntities.contains(target.m_20148_())) {
                    continue;
                }
                this.hitEntities.add(target.m_20148_());
                this.onHit(target);
                if (this.isStuck()) {
                    return;
                }
            } else if (this.getState() == 3) {
                // In drill state each overlapping target is hit only on updates where f_19797_ is
                // a multiple of 3, e.g. 30, 33 and 36.
                if (this.f_19797_ % 3 == 0) {
                    this.onHit(target);
                    target.f_19864_ = true;
                    target.f_19802_ = 0;
                }
            }
        }
    }

    /**
     * Repeats the state 6, owner and ally checks, so callers need not filter first. The amount
     * dealt is always getDamage(); the state only changes the effects and the follow-up state.
     */
    private void onHit(LivingEntity target) {
        LivingEntity owner = this.getOwner();

        if (this.getState() == 6) {
            return;
        }

        if (this.isOwner(target)) {
            return;
        }

        if (owner != null && this.isAlly(target)) {
            return;
        }

        if (target != owner) {
            // Uses one of two damage sources, depending on whether an owner is known.
            target.m_6469_(owner == null ? this.m_269291_().m_269425_() : this.m_269291_().m_269104_(this, owner), this.getDamage());

            switch (this.getState()) {
                case 2 -> {
                    // Particles are sent only from a ServerLevel. The expressions give a second
                    // argument of (236..245)/255 and a third of (80..140)/255.
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        1.0F,
                                        (245 - this.f_19796_.m_188503_(10)) / 255f,
                                        (140 - this.f_19796_.m_188503_(61)) / 255f,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL),
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                16,
                                0.2, 0.5, 0.2,
                                0.1
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                8,
                                0.2, 0.4, 0.2,
                                0.05
                        );
                    }
                    // State 2 stops the spear and drops to state 1, so a plain throw damages at
                    // most once through this path.
                    this.applyStun(target, StunType.SHORT, 0.30F);
                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);
                }
                // The drill hit uses more particles (20 to 27), a faster spread and a sound. It
                // keeps state 3 so the repeat hits in damage() go on.
                case 3 -> {
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        1.0F,
                                        (245 - this.f_19796_.m_188503_(10)) / 255f,
                                        (140 - this.f_19796_.m_188503_(61)) / 255f,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL),
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                20 + this.f_19796_.m_188503_(8),
                                0.2, 0.5, 0.2,
                                0.4
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                12,
                                0.2, 0.4, 0.2,
                                0.15
                        );
                    }
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), EpicFightSounds.BLADE_HIT.get(), SoundSource.NEUTRAL, 1.5F, 1.0F);
                    this.applyStun(target, StunType.LONG, 0.50F);
                }
                case 4 -> {
                    this.applyStun(target, StunType.LONG, 0.50F);
                }
                // A thrown drill that connects turns into state 3. Because setState zeroes
                // flightTicks, the full slow-down schedule in m_8119_ starts over and ends 33
                // updates later.
                case 5 -> {
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        1.0F,
                                        (245 - this.f_19796_.m_188503_(10)) / 255f,
                                        (140 - this.f_19796_.m_188503_(61)) / 255f,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL),
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                16,
                                0.2, 0.5, 0.2,
                                0.1
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                8,
                                0.2, 0.4, 0.2,
                                0.05
                        );
                    }
                    this.applyStun(target, StunType.SHORT, 0.40F);
                    this.setState(3);
                }
            }
        }
    }

    /**
     * Handles an EntityHitResult. Damage is dealt before the state switch, and the target is not
     * added to hitEntities. Unlike onHit, state 2 here pins the spear to the target through
     * stuckToEntity.
     */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        LivingEntity owner = this.getOwner();

        if (this.getState() == 6) {
            return;
        }

        if (!target.m_6084_()) {
            return;
        }

        if (target instanceof LivingEntity livingentity && !this.isOwner(livingentity) && !this.isAlly(livingentity)) {
            if (this.isOwner(livingentity)) {
                return;
            }
            if (owner != null && this.isAlly(livingentity)) {
                return;
            }
            livingentity.m_6469_(
                    owner == null ?
                    this.m_269291_().m_269425_() :
                    this.m_269291_().m_269104_(this, owner),
                    this.getDamage());

            new Vec3(livingentity.m_20185_(), this.m_20186_(), livingentity.m_20189_());

            switch (this.getState()) {
                case 2 -> {
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        1.0F,
                                        (245 - this.f_19796_.m_188503_(10)) / 255f,
                                        (140 - this.f_19796_.m_188503_(61)) / 255f,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL),
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                16,
                                0.2, 0.5, 0.2,
                                0.1
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                8,
                                0.2, 0.4, 0.2,
                                0.05
                        );
                    }
                    // The pitch varies between 0.9 and 1.1.
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), EpicFightSounds.BLADE_HIT.get(), SoundSource.NEUTRAL, 1.5F, 0.9F + this.f_19796_.m_188501_() * 0.20F);
                    this.applyStun(livingentity, StunType.SHORT, 0.30F);
                    this.m_20256_(Vec3.f_82478_);
                    // stuckToEntity returns early on the client, so there the state only changes
                    // once the synced entries arrive.
                    this.stuckToEntity(livingentity);
                }
                case 3 -> {
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        1.0F,
                                        (245 - this.f_19796_.m_188503_(10)) / 255f,
                                        (140 - this.f_19796_.m_188503_(61)) / 255f,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL),
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                20 + this.f_19796_.m_188503_(8),
                                0.2, 0.5, 0.2,
                                0.4
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                12,
                                0.2, 0.4, 0.2,
                                0.15
                        );
                    }
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), EpicFightSounds.BLADE_HIT.get(), SoundSource.NEUTRAL, 1.5F, 1.0F);
                    this.applyStun(livingentity, StunType.LONG, 0.50F);
                }
                case 4 -> {
                    this.applyStun(livingentity, StunType.LONG, 0.50F);
                }
                case 5 -> {
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        1.0F,
                                        (245 - this.f_19796_.m_188503_(10)) / 255f,
                                        (140 - this.f_19796_.m_188503_(61)) / 255f,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL),
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                16,
                                0.2, 0.5, 0.2,
                                0.1
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                8,
                                0.2, 0.4, 0.2,
                                0.05
                        );
                    }
                    this.applyStun(livingentity, StunType.SHORT, 0.40F);
                    this.setState(3);
                }
            }
        }
    }

    /**
     * On the client, 6 to 9 particles spread evenly in a horizontal ring, e.g. 8 particles sit 45°
     * apart. Each moves at 0.35 plus a small random variation, with 0.05 upward.
     */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);

        if (this.m_9236_().f_46443_) {
            int particleCount = 6 + this.f_19796_.m_188503_(4);
            double speed = 0.35;

            for (int i = 0; i < particleCount; i++) {
                double angle = 2 * Math.PI * i / particleCount;
                double currentSpeed = speed + (this.f_19796_.m_188583_() * 0.05);

                double DeltaMovementX = Math.cos(angle) * currentSpeed;
                double DeltaMovementZ = Math.sin(angle) * currentSpeed;
                double DeltaMovementY = 0.05;

                this.m_9236_().m_7106_(
                        ParticleTypes.f_123810_,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        DeltaMovementX,
                        DeltaMovementY,
                        DeltaMovementZ
                );
            }
        }

        // Any block contact ends the active state by switching to 1. The check means flightTicks
        // is reset only when the state actually changes.
        if (this.getState() != 1) {
            this.setState(1);
        }
    }

    /**
     * isOwner(owner) is true only when an owner is resolved, so no stun is applied without one. A
     * target without a LivingEntityPatch, or one sharing the owner's patch, is also left alone.
     */
    private void applyStun(LivingEntity target, StunType stun, float stunTime) {
        LivingEntity owner = this.getOwner();

        if (this.isOwner(target)) {
            return;
        }

        if (this.isAlly(target)) {
            return;
        }

        var ownerPatch = EpicFightCapabilities.getEntityPatch(owner, LivingEntityPatch.class);
        var patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
        if (patch == null) {
            return;
        }

        if (this.isOwner(owner) && patch != ownerPatch) {
            patch.applyStun(stun, stunTime);
        }
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    protected float getGravity() {
        return 0.01F;
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12515_;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
    }

    /**
     * setState zeroes flightTicks, and Delay is clamped to 0 or more. The stuck offsets are read
     * only when StuckEntity is present. STUCK_ENTITY_ID is not restored, so getStuckEntity's UUID
     * fallback supplies it later.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDamage(tag.m_128457_("Damage"));
        this.setState(tag.m_128451_("State"));
        this.setDetonateDelayTicks(tag.m_128451_("Delay"));

        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }

        if (tag.m_128403_("StuckEntity")) {
            this.stuckEntityUUID = tag.m_128342_("StuckEntity");
            this.f_19804_.m_135381_(STUCK_Y, tag.m_128457_("StuckOffsetY"));
            this.f_19804_.m_135381_(STUCK_YAW, tag.m_128457_("StuckYaw"));
            this.f_19804_.m_135381_(STUCK_PITCH, tag.m_128457_("StuckPitch"));
            this.f_19804_.m_135381_(STUCK_ORBIT_OFFSET, tag.m_128457_("StuckOrbitOffset"));
        }
        if (tag.m_128441_("SpawnGameTime")) {
            this.spawnGameTime = tag.m_128454_("SpawnGameTime");
        }
    }

    /**
     * Sets only the reference; ownerUUID keeps its earlier value, and m_7380_ saves that UUID.
     */
    public void setOwner(LivingEntity _owner) {
        this.owner = _owner;
    }

    /**
     * Damage, State, Delay, the four stuck values and SpawnGameTime are written every time. Owner
     * is written only when a UUID is known, and StuckEntity only in state 6. For StuckEntity the
     * live target's UUID is used first, then stuckEntityUUID.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", this.getDamage());
        tag.m_128405_("State", this.getState());
        tag.m_128405_("Delay", this.getDetonateDelayTicks());
        tag.m_128347_("StuckOffsetY", this.f_19804_.m_135370_(STUCK_Y));
        tag.m_128350_("StuckYaw", this.f_19804_.m_135370_(STUCK_YAW));
        tag.m_128350_("StuckPitch", this.f_19804_.m_135370_(STUCK_PITCH));
        tag.m_128350_("StuckOrbitOffset", this.f_19804_.m_135370_(STUCK_ORBIT_OFFSET));
        tag.m_128356_("SpawnGameTime", this.spawnGameTime);

        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }

        if (this.isStuck()) {
            Entity target = this.m_9236_().m_6815_(this.getStuckEntityId());
            if (target != null) {
                tag.m_128362_("StuckEntity", target.m_20148_());
            } else if (this.stuckEntityUUID != null) {
                tag.m_128362_("StuckEntity", this.stuckEntityUUID);
            }
        }
    }

    /**
     * Builds the spawn packet with Forge's NetworkHooks.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Exposes the lazily resolved owner through the Entity-typed accessor, with the same UUID
     * lookup as getOwner.
     */
    @Nullable
    public Entity m_19749_() {
        return this.getOwner();
    }
}
