/*
 * A thrown axe entity whose behaviour is chosen by one integer state that is synced to clients.
 * The state picks the client animation, the per-tick flight rules (no gravity, the hover-and-slam
 * timeline, homing back to the owner), how often overlapping targets are hit, and what each entity
 * or block impact does; most impacts end by dropping to state 1. The server tick scans the
 * entity's own box and routes targets through onHit, while the base arrow's collision callbacks
 * run a parallel per-state reaction. Recall and auto-return fly toward the owner's eyes; within
 * 1.2 blocks they clear the owner's UUID from the static HIDDEN_AXE set, send a visibility packet
 * and discard the axe. The owner is found lazily from a UUID that is saved to NBT. setState resets
 * flightTicks, so every state's timing starts again at tick 1.
 */
package com.dorlatix.brezseries.common.entity.projectile;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;
import com.dorlatix.brezseries.common.entity.effect.MistOfHelheimEntity;
import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.ModParticles;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.SyncLeviAxeHiddenPacket;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.StunType;

/**
 * A projectile built on the base arrow whose behaviour is keyed on the integer STATE rather than
 * on subclasses. Damage and state live in synced entity data, so clients see changes made on the
 * server.
 */
public class LeviathanAxeProjectile extends AbstractArrow {

    //DATAS-
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(LeviathanAxeProjectile.class, EntityDataSerializers.f_135029_);
    /**
     * Synced state code. 0 stops every animation, 1 to 11 each start one animation on the client,
     * and the tick, damage and hit handlers branch on the same numbers.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(LeviathanAxeProjectile.class, EntityDataSerializers.f_135028_);


    /**
     * Filled in by the constructor or by getOwner's server lookup, and never written back to null
     * here.
     */
    private LivingEntity owner;            // optional cache
    /**
     * This is the only owner reference written to and read from NBT, so it survives a reload while
     * the cached owner does not.
     */
    private UUID ownerUUID;                // source of truth
    /**
     * Counts recalling ticks and only ever increases here; each tick adds 0.07 to the recall speed
     * until the cap is reached.
     */
    private int recallTick;
    /**
     * One-way flag: enableAutoReturn sets it and nothing in this class clears it, but
     * autoReturning only acts in states 4, 10 and 11.
     */
    private boolean autoReturn;
    /**
     * Ticks since the last setState. The tick increments it before the state switch, so the first
     * tick after a state change sees 1.
     */
    private int flightTicks;
    /**
     * Sideways shift of the recall target in blocks, chosen once. Its magnitude is between 0.4 and
     * 0.9 and its sign is random, so the return path bows to one side.
     */
    private float recallArcOffset;
    /**
     * Guards the one-time pick of recallArcOffset on the first recalling tick.
     */
    private boolean recallInit;

    //CONSTRUCTOR-
    public LeviathanAxeProjectile(EntityType<? extends LeviathanAxeProjectile> type, Level level) {super(type, level);}

    /**
     * The owner must be non-null, because its UUID is read at once. The cached owner and the UUID
     * are both set, then the state and damage are written to the synced data.
     */
    public LeviathanAxeProjectile(Level level, LivingEntity owner,float damage,int state) {
        this(EFRModEntities.LEVIATHAN_AXE_PROJECTILE.get(), level);
        this.owner = owner;
        this.ownerUUID = owner.m_20148_();
        this.setState(state);
        this.setDamage(damage);
    }

    /**
     * Registers the synced values with their defaults, damage 5.0 and state 0. The super call runs
     * first so the base arrow's own data is registered before these keys.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DAMAGE, 5.0F);
        this.f_19804_.m_135372_(STATE, 0);
    }

    //GETTERs and SETTERs-
    public float getDamage() { return this.f_19804_.m_135370_(DAMAGE); }
    /**
     * Writes the synced value, so the server's later changes (such as state 7's 0.4 scaling) reach
     * clients.
     */
    public void setDamage(float damage) { this.f_19804_.m_135381_(DAMAGE, damage); }

    /**
     * Maps an animation name to its stored state field. An unknown name returns a fresh
     * AnimationState that no field holds, so starting or stopping it changes nothing stored on
     * this entity.
     */
    public AnimationState getAnimationState(String input){
        if("idle".equals(input)){
            return idleAnimationState;
        }
        else if("thrown".equals(input)){
            return thrownAnimationState;
        }
        else if("frozen_spike".equals(input)){
            return heavyThrownAnimationState;
        }
        else if("spin_evasivestorm".equals(input)){
            return spinEvasiveStormAS;
        }
        else if("recall".equals(input)){
            return recallAnimationState;
        }
        else if("thrown_vengeful".equals(input)){
            return thrownVengefulState;
        }
        else if("vengeful_sickle".equals(input)){
            return vengefulSickleState;
        }
        else if("frozen_lance".equals(input)){
            return frozenLanceState;
        }
        else if("mist_of_helheim".equals(input)){
            return mistOfHelheimState;
        }
        else if("whirlwind_throw_1".equals(input)){
            return whirlwindThrow1State;
        }
        else if("whirlwind_throw_2".equals(input)){
            return whirlwindThrow2State;
        }
        else{
            return new AnimationState();
        }
    }

    /**
     * Runs when a synced value changes. Only a STATE change on the client side matters here: every
     * animation is stopped first and then the matching one starts at the current tick count, so at
     * most one of the eleven runs at a time. For example, state 3 starts
     * heavyThrownAnimationState. A value outside 0 to 11 leaves the animations as they were.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        if (STATE.equals(pKey)) {
            // Animation states exist only for rendering, so server-side state changes skip this
            // block.
            if(this.m_9236_().f_46443_){
                switch (this.getState()) {
                    case 0 -> {
                        stopAllAnimationStates();
                    }
                    case 1 -> {
                        stopAllAnimationStates();
                        idleAnimationState.m_216982_(this.f_19797_);
                    }
                    case 2 -> {
                        stopAllAnimationStates();
                        thrownAnimationState.m_216982_(this.f_19797_);
                    }
                    case 3 -> {
                        stopAllAnimationStates();
                        heavyThrownAnimationState.m_216982_(this.f_19797_);
                    }
                    case 4 -> {
                        stopAllAnimationStates();
                        spinEvasiveStormAS.m_216982_(this.f_19797_);
                    }
                    case 5 -> {
                        stopAllAnimationStates();
                        recallAnimationState.m_216982_(this.f_19797_);
                    }
                    case 6 -> {
                        stopAllAnimationStates();
                        thrownVengefulState.m_216982_(this.f_19797_);
                    }
                    case 7 -> {
                        stopAllAnimationStates();
                        vengefulSickleState.m_216982_(this.f_19797_);
                    }
                    case 8 -> {
                        stopAllAnimationStates();
                        frozenLanceState.m_216982_(this.f_19797_);
                    }
                    case 9 -> {
                        stopAllAnimationStates();
                        mistOfHelheimState.m_216982_(this.f_19797_);
                    }
                    case 10 -> {
                        stopAllAnimationStates();
                        whirlwindThrow1State.m_216982_(this.f_19797_);
                    }
                    case 11 -> {
                        stopAllAnimationStates();
                        whirlwindThrow2State.m_216982_(this.f_19797_);
                    }
                    default -> {
                    }
                }
            }
        }
        // The base handler still sees every key, including DAMAGE and STATE.
        super.m_7350_(pKey);
    }

    //VARIABLES-
    public static final Set<UUID> HIDDEN_AXE = ConcurrentHashMap.newKeySet();

    /**
     * Each of these fields pairs with one STATE value in the sync handler and one name in
     * getAnimationState; adding a state means updating all three places.
     */
    public AnimationState idleAnimationState = new AnimationState();
    public AnimationState thrownAnimationState = new AnimationState();
    public AnimationState heavyThrownAnimationState = new AnimationState();
    public AnimationState spinEvasiveStormAS = new AnimationState();
    public AnimationState recallAnimationState = new AnimationState();
    public AnimationState thrownVengefulState = new AnimationState();
    public AnimationState vengefulSickleState = new AnimationState();
    public AnimationState frozenLanceState = new AnimationState();
    public AnimationState mistOfHelheimState = new AnimationState();
    public AnimationState whirlwindThrow1State = new AnimationState();
    public AnimationState whirlwindThrow2State = new AnimationState();

    /**
     * Called before any new animation starts, so a state change never leaves the previous
     * animation running alongside the new one.
     */
    public void stopAllAnimationStates() {
        idleAnimationState.m_216973_();
        thrownAnimationState.m_216973_();
        heavyThrownAnimationState.m_216973_();
        spinEvasiveStormAS.m_216973_();
        recallAnimationState.m_216973_();
        thrownVengefulState.m_216973_();
        vengefulSickleState.m_216973_();
        frozenLanceState.m_216973_();
        mistOfHelheimState.m_216973_();
        whirlwindThrow1State.m_216973_();
        whirlwindThrow2State.m_216973_();
    }

    public int getState(){return this.f_19804_.m_135370_(STATE);}
    /**
     * flightTicks is reset before the value is written, so timelines keyed on it (state 7's ticks
     * 1, 30, 38 and 40, or the auto-return delays) restart whenever the state is set, even to the
     * same value.
     */
    public void setState(int state){
        this.flightTicks = 0;
        this.f_19804_.m_135381_(STATE, state);
    }


    //OWNER-
    @Nullable
    public LivingEntity getOwner(){
        // The lookup is server-only and retries on every call while the cache is empty. On the
        // client it returns only the owner cached by the constructor, which stays null for axes
        // built from the type-only constructor. It also stays null if the UUID is unknown,
        // unloaded or not a living entity.
        if(owner == null && ownerUUID != null && m_9236_() instanceof ServerLevel serverLevel){
            Entity e = serverLevel.m_8791_(ownerUUID);
            if(e instanceof LivingEntity living){owner = living;}
        }
        return owner;
    }
    //teamcheck-
    private boolean isOwner(LivingEntity entity){
        LivingEntity owner = this.getOwner();
        if (owner == null || entity == null) return false;
        return (entity == owner || entity.m_20148_().equals(owner.m_20148_()));
    }
    /**
     * Allied if either side reports the other as an ally. With no resolved owner it returns false,
     * so every target is treated as hostile.
     */
    private boolean isAlly(LivingEntity entity){
        LivingEntity owner = this.getOwner();
        if (owner == null || entity == null) return false;
        return (owner.m_7307_(entity) || entity.m_7307_(owner));
    }


    //TICK-
    @Override
    public void m_8119_() {
        // The base arrow tick runs first, so any hit callback it triggers can change the state
        // before this tick's state switch reads it.
        super.m_8119_();

        this.flightTicks++;

        // States not listed here (0, 1, 2, 3, 6, 8, 9) get no extra flight handling and fly with
        // the base arrow physics.
        switch (this.getState()) {
            case 4 -> {
                // Gravity is switched off again on every tick while state 4 lasts.
                m_20242_(true);
            }
            case 5 -> {
                // Recall flies with gravity off and steers toward the owner itself through
                // recalling.
                m_20242_(true);
                m_36790_(true);
                recalling();
            }
            // State 7 timeline from flightTicks: tick 1 scales damage by 0.4; ticks 1 to 5 nearly
            // stop the axe; ticks 1 to 30 keep gravity off; tick 30 adds a hop; ticks 35 to 40
            // pull it down; tick 38 bursts; tick 40 returns to state 1. The flightTicks >= 0
            // checks always pass, since counting restarts at 1.
            case 7 -> {
                if(flightTicks == 1){
                    // The scaled value is written to the synced damage, so later hits and the
                    // tick-38 burst use it. For example, 10 becomes 4 here, and the burst then
                    // deals 4 × 0.75 = 3.
                    this.setDamage(this.getDamage() * 0.4f);
                }
                if(flightTicks >= 0 && flightTicks <= 5){
                    m_20242_(true);
                    // Each of ticks 1 to 5 multiplies velocity by 0.01; a speed of 2.0 becomes
                    // 0.02 after the first of them.
                    this.m_20256_(this.m_20184_().m_82490_(0.010D));
                }
                if(flightTicks >= 0 && flightTicks <= 30){
                    m_20242_(true);
                }
                if(flightTicks == 30){
                    m_20242_(false);
                    // Adds 0.32 upward, give or take a Gaussian times 0.10, and moves once at
                    // once, on top of the base tick's own move.
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.32D + this.f_19796_.m_188583_() * 0.10D, 0.0D));
                    this.m_6478_(MoverType.SELF, this.m_20184_());
                }
                if(flightTicks >= 35 && flightTicks <= 40){
                    // Six ticks (35 to 40) each add 0.2 downward and move again, so the axe slams
                    // down faster each tick.
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.2D, 0.0D));
                    this.m_6478_(MoverType.SELF, this.m_20184_());
                }
                if(flightTicks == 38){
                    if(this.m_9236_() instanceof ServerLevel serverLevel) {

                        // Server-side ring of 18 to 25 dust particles, because the bounded random
                        // adds 0 to 7. Angles are evenly spaced, so 20 particles sit 18° apart.
                        // Each particle's offset speed is 0.35 plus a small Gaussian.
                        int particleCount = 18 + this.f_19796_.m_188503_(8);
                        double speed = 0.35D;

                        for (int i = 0; i < particleCount; i++) {
                            double angle = 2 * Math.PI * i / particleCount;
                            double currentSpeed = speed + this.f_19796_.m_188583_() * 0.05D;

                            double DeltaMovementX = Math.cos(angle) * currentSpeed;
                            double DeltaMovementZ = Math.sin(angle) * currentSpeed;
                            double DeltaMovementY = 0.05D;

                            serverLevel.m_8767_(
                                    new DustParticleOptions(
                                            0.7058823529411765F,
                                            0.9019607843137255F,
                                            1.0F,
                                            0.025F,
                                            DustParticle.PhysicsType.NORMAL
                                    ),
                                    this.m_20185_(),
                                    this.m_20186_(),
                                    this.m_20189_(),
                                    1,
                                    DeltaMovementX,
                                    DeltaMovementY,
                                    DeltaMovementZ,
                                    0.20D
                            );
                        }
                    }
                    //damage
                    LivingEntity owner = this.getOwner();

                    // The box is a 5-block cube around the axe. The distance check below trims its
                    // corners to a 2.5-block sphere.
                    double radius = 2.5D;
                    AABB area = new AABB(this.m_20182_(), this.m_20182_()).m_82400_(radius);

                    // Owners, allies and dead entities are filtered out before distance and
                    // direction are computed.
                    for (LivingEntity targeted : this.m_9236_().m_6443_(LivingEntity.class, area, e -> {
                        return e.m_6084_() && !isOwner(e) && !isAlly(e);
                    })) {

                        Vec3 dir = targeted.m_20182_().m_82546_(this.m_20182_());
                        double dist = dir.m_82553_();

                        // Targets exactly at the centre are skipped, because no push direction can
                        // be taken from a zero vector.
                        if (dist > radius || dist < 1.0E-7) continue;

                        dir = dir.m_82541_();

                        // Three quarters of the current synced damage, which by now already
                        // carries the 0.4 scaling from tick 1.
                        float damage = this.getDamage() * 0.75f;
                        // The damage source names this axe as the direct source and the owner as
                        // the attacker; the owner may be null here.
                        targeted.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);

                        double strength = 1.1D;
                        // The added velocity has 1.1 horizontally along the outward direction and
                        // a fixed 0.15 upward, so nearby and far targets within the radius are
                        // pushed equally hard.
                        targeted.m_5997_(dir.f_82479_ * strength, 0.15D, dir.f_82481_ * strength);
                        // Marks the target so its new motion is applied and sent to clients this
                        // tick.
                        targeted.f_19812_ = true;
                        targeted.f_19864_ = true;
                    }
                }
                if(flightTicks == 40){
                    // Leaving for state 1 resets flightTicks and ends the slam timeline.
                    this.setState(1);
                }
            }
            case 10, 11 -> {
                // The whirlwind throws fly with gravity off; autoReturning brings them back after
                // 7 ticks.
                m_20242_(true);
            }
        }


        // Runs after the state switch, so it sees any state change made this tick.
        if (autoReturn){autoReturning();}

        // Contact damage runs only on the server; clients just show the trail.
        if (!this.m_9236_().f_46443_) {damage();}

        // Client-only trails: states 3 and 9 leave a column behind the axe, states 2, 4, 6 and 8
        // leave a scatter, and states 0, 7, 10 and 11 leave none.
        if (this.m_9236_().m_5776_() && this.getState() != 1  && this.getState() != 5) {
            if (this.getState() == 3 || this.getState() == 9) {
                spawnTrailVertical();
            } else if (this.getState() == 2 || this.getState() == 4 || this.getState() == 6 || this.getState() == 8) {
                spawnTrail();
            }
        }
    }

    //RECALL-
    private void recalling() {
        LivingEntity owner = this.getOwner();
        // Without a resolved owner the axe neither moves here nor counts recall ticks, so on the
        // client it steers only if the owner was cached at construction.
        if (owner == null) return;

        this.recallTick++;

        if (!this.recallInit) {
            this.recallInit = true;
            // The magnitude is 0.4 + [0,1) × 0.5, so 0.4 up to just under 0.9; a coin flip then
            // picks left or right.
            this.recallArcOffset = 0.4F + this.f_19796_.m_188501_() * 0.5F;
            if (this.f_19796_.m_188499_()) this.recallArcOffset = -this.recallArcOffset;
        }

        Vec3 target = owner.m_146892_().m_82520_(0.0D, -0.15D, 0.0D);

        Vec3 look = owner.m_20154_().m_82541_();
        // The cross product of look and up is horizontal and is not re-normalised, so the shift
        // scales with the horizontal part of the look. Looking 60° down halves it, and looking
        // straight up or down removes it.
        Vec3 right = look.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        target = target.m_82549_(right.m_82490_(this.recallArcOffset));

        Vec3 dir = target.m_82546_(this.m_20182_());
        double distance = dir.m_82553_();

        // Arrival: the owner's entry leaves HIDDEN_AXE, the owner and players tracking them are
        // told the axe is visible again, and the entity is discarded. The return stops further
        // movement this tick.
        if (distance < 1.2D) {
            HIDDEN_AXE.remove(owner.m_20148_());
            EFRNetworkHandler.sendTrackingAndSelf(owner, new SyncLeviAxeHiddenPacket(owner.m_20148_(), false));
            this.m_146870_();
            return;
        }

        dir = dir.m_82541_();

        // The speed is derived from recallTick, which was already incremented this tick, so it
        // never uses the bare 0.80.
        double speed = Math.min(0.80D + this.recallTick * 0.07D, 3.20D);
        Vec3 current = this.m_20184_();
        Vec3 wanted = dir.m_82490_(speed);

        // Linear blend with factor 0.15: new = current + (wanted − current) × 0.15. From rest
        // toward a wanted speed of 0.87 this gives about 0.13 on the first tick.
        current = current.m_165921_(wanted, 0.15D);
        this.m_20256_(current);

        // Explicit move on top of the base tick's movement, so recall covers ground twice per
        // tick.
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    @Nullable
    protected ItemStack m_7941_() {return null;}
    /**
     * Returns false for every player, so touching the axe never collects it through this path.
     */
    protected boolean m_142470_(Player pPlayer) {return false;}

    //AUTO RETURN-
    public void enableAutoReturn(){
        this.autoReturn = true;
    }

    /**
     * Flies straight at the owner's eyes at a fixed 1.90 speed, with no easing, once state 4 has
     * lasted more than 12 ticks or state 10 or 11 more than 7. Other states leave velocity alone
     * even when the flag is set. Within 1.2 blocks it runs the same cleanup as recall and discards
     * the axe.
     */
    private void autoReturning(){
        LivingEntity owner = this.getOwner();
        if (owner == null) return;

        // && binds tighter than ||, so each state is paired with its own tick threshold.
        if(this.getState() == 4 && flightTicks > 12 || this.getState() == 10 && flightTicks > 7 || this.getState() == 11 && flightTicks > 7){
            Vec3 target = owner.m_146892_();
            Vec3 dir = target.m_82546_(this.m_20182_());
            double dist = dir.m_82553_();

            if (dist < 1.2D) {
                HIDDEN_AXE.remove(owner.m_20148_());
                EFRNetworkHandler.sendTrackingAndSelf(owner, new SyncLeviAxeHiddenPacket(owner.m_20148_(), false));
                this.m_146870_();
                return;
            }
            dir = dir.m_82541_();
            this.m_20256_(dir.m_82490_(1.90D));

            // Marks the new velocity so it is applied and synced, because this path only sets
            // velocity and relies on the base tick to move.
            this.f_19864_ = true;
            this.f_19812_ = true;
        }
    }

    /**
     * Three motionless snowflake particles per tick inside a box around the axe, ±0.7 horizontally
     * and ±0.1 vertically.
     */
    private void spawnTrail() {
        for (int i = 0; i < 3; i++) {
            double ox = (this.f_19796_.m_188500_() - 0.5D) * 1.4D;
            double oy = (this.f_19796_.m_188500_() - 0.5D) * 0.2D;
            double oz = (this.f_19796_.m_188500_() - 0.5D) * 1.4D;
            this.m_9236_().m_7106_(
                    ModParticles.SNOWFLAKE.get(),
                    this.m_20185_() + ox,
                    this.m_20186_() + oy,
                    this.m_20189_() + oz,
                    0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Three snowflakes along the path behind the axe, at 0, 0.28 and 0.56 blocks back along its
     * normalised velocity, spread ±0.05 horizontally and ±0.4 vertically to form a column.
     */
    private void spawnTrailVertical() {
        Vec3 dir = this.m_20184_();
        // Skipped when squared speed is below 1e-4 (speed under 0.01), because a direction cannot
        // be taken from near-zero motion.
        if (dir.m_82556_() < 1.0E-4D) return;
        dir = dir.m_82541_();
        for (int i = 0; i < 3; i++) {
            double t = i * 0.28D;
            Vec3 pos = this.m_20182_().m_82546_(dir.m_82490_(t));
            double ox = (this.f_19796_.m_188500_() - 0.5D) * 0.1D;
            double oy = (this.f_19796_.m_188500_() - 0.5D) * 0.8D;
            double oz = (this.f_19796_.m_188500_() - 0.5D) * 0.1D;
            this.m_9236_().m_7106_(
                    ModParticles.SNOWFLAKE.get(),
                    pos.f_82479_ + ox,
                    pos.f_82480_ + oy,
                    pos.f_82481_ + oz,
                    0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * UUIDs already struck by a single-hit state. Entries stay for as long as this entity exists
     * and are not written to NBT.
     */
    private final Set<UUID> hitEntities = new HashSet<>();
    /**
     * Each server tick, every living, non-owner, non-ally entity overlapping the axe's box is
     * considered. States 2, 3, 6 and 9 hit each entity once; states 4 and 5 hit on every tenth
     * tick count; states 7, 10 and 11 hit on every fifth. States 0, 1 and 8 deal nothing here. For
     * example, in state 4 a target touching the axe through tick counts 40 to 49 is hit only at
     * 40.
     */
    private void damage(){
        Entity owner = this.getOwner();

        AABB hitbox = this.m_20191_();

        for (LivingEntity target : this.m_9236_().m_6443_(
                LivingEntity.class,
                hitbox,
                (entity) -> entity.m_6084_() && !isOwner(entity) && !isAlly(entity))) {

                // single-hit states: each entity is hit once per throw
                if(this.getState() == 2 || this.getState() == 3 || this.getState() == 6 || this.getState() == 9){
                    if (this.hitEntities.contains(target.m_20148_())) {continue;}

                    this.hitEntities.add(target.m_20148_());
                    onHit(target);
                    continue;
                }
                else if(this.getState() == 4 || this.getState() == 5){
                    // The cadence uses the entity's age, not flightTicks, so the first hit after a
                    // state change can land on any of the next ten ticks.
                    boolean useDamageTick = (this.f_19797_ % 10 == 0);
                    if(!useDamageTick){continue;}
                    onHit(target);
                }

                if (this.getState() == 7 || this.getState() == 10 || this.getState() == 11){
                    boolean useDamageTick = (this.f_19797_ % 5 == 0);
                    // States 4 and 5 fall through to this check, fail it, and do nothing more.
                    if(!useDamageTick){continue;}
                    onHit(target);
                    // Clears the target's invulnerability counter after the hit, so the next
                    // five-tick hit is not absorbed by the usual hurt cooldown.
                    target.f_19802_ = 0;
                    target.f_19864_ = true;
                }
        }
    }

    /**
     * The server-side contact hit. It deals the full synced damage, attributed to the owner when
     * one resolves and to a plain owner-less source otherwise, then applies the state's extra
     * effect. States that stop the axe set velocity to zero and drop to state 1, so they hit only
     * the first target processed that tick in that state.
     */
    private void onHit(LivingEntity target) {

        LivingEntity owner = this.getOwner();

        if (this.isOwner(target)) {return;}
        if(owner != null){if (this.isAlly(target)) {return;}}

        // After the guards above this holds whenever an owner exists; with no owner it is always
        // true, because target is never null.
        if(target != owner){
            target.m_6469_(owner == null ? this.m_269291_().m_269425_() : this.m_269291_().m_269104_(this, owner), this.getDamage());
            switch (this.getState()) {
                case 2 -> {
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        // Dust tinted from the bounded random: red 151 to 180 and green 221 to
                        // 230, out of 255, with full blue.
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (180 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16,
                                0.20D,
                                0.50D,
                                0.20D,
                                0.10D
                        );

                        serverLevel.m_8767_(
                                ModParticles.SNOWFLAKE.get(),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                8,
                                0.20D,
                                0.40D,
                                0.20D,
                                0.05D
                        );
                    }
                    // Zero velocity together with state 1 ends the throw where it struck.
                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);
                }
                // Besides the primary hit, it applies the frost effect for 160 ticks, stops the
                // axe, then damages everything living within 2.5 blocks except the owner and
                // allies. The primary target is inside that sphere too, so with damage 10 it takes
                // 10 and then 2 more.
                case 3 -> {
                    //AoE freeze
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (180 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                20 + this.f_19796_.m_188503_(8),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.40D
                        );

                        serverLevel.m_8767_(
                                ModParticles.SNOWFLAKE.get(),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                12,
                                0.20D,
                                0.40D,
                                0.20D,
                                0.15D
                        );
                    }

                    // 160 ticks at amplifier 0. The three booleans are the ambient, visible and
                    // show-icon flags of the effect instance.
                    target.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 0, false, false, true));

                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);

                    double radius = 2.5D;
                    AABB area = new AABB(this.m_20182_(), this.m_20182_()).m_82400_(radius);

                    // Unlike the tick burst this filter compares with the owner by reference and
                    // does not call isOwner.
                    for (LivingEntity targeted : this.m_9236_().m_6443_(LivingEntity.class, area, e -> e != owner && e.m_6084_() && !isAlly(e))) {

                        if (targeted == owner) return;

                        Vec3 dir = targeted.m_20182_().m_82546_(this.m_20182_());
                        double dist = dir.m_82553_();

                        if (dist > radius || dist < 1.0E-7) continue;

                        dir = dir.m_82541_();

                        // One fifth of the current damage for every entity in the sphere.
                        float damage = this.getDamage() * 0.2f;
                        targeted.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);

                        double strength = 1.025D;
                        // Adds 1.025 horizontally outward and 0.15 upward, slightly less than the
                        // state 7 burst's 1.1.
                        targeted.m_5997_(dir.f_82479_ * strength, 0.15D, dir.f_82481_ * strength);

                        targeted.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 0, false, false, true));
                        targeted.f_19812_ = true;
                        targeted.f_19864_ = true;
                    }
                }
                // Spinning state: hit every tenth tick with a short Epic Fight stun of 0.5 and a
                // blade sound that everyone nearby hears.
                case 4 -> {
                    applyStun(target,StunType.SHORT,0.5f);
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            EpicFightSounds.BLADE_HIT.get(),
                            SoundSource.NEUTRAL,
                            1.5F,
                            1.0F
                    );
                }
                // A second, owner-attributed hit of 0.5% damage with a short stun, on top of the
                // full hit above; damage 10 adds 0.05.
                case 5 -> {
                    assert owner != null;
                    target.m_6469_(EpicFightDamageSources.mobAttack(owner).setStunType(StunType.SHORT), getDamage() * 0.005f);
                }
                // Hit every fifth tick with a 0.2 short stun and the blade sound.
                case 7 -> {
                    applyStun(target,StunType.SHORT,0.2f);
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            EpicFightSounds.BLADE_HIT.get(),
                            SoundSource.NEUTRAL,
                            1.5F,
                            1.0F
                    );
                }
                // Switching to 7 resets flightTicks, so the hover-and-slam timeline starts next
                // tick and scales damage by 0.4 on its first tick.
                case 6 -> {
                    applyStun(target,StunType.SHORT,0.8f);
                    this.setState(7);
                }
                // Same stop as state 2, with more particles and the frost effect at amplifier 1
                // instead of 0.
                case 8 -> {
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (180 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16 + this.f_19796_.m_188503_(6),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.40D
                        );

                        serverLevel.m_8767_(
                                ModParticles.SNOWFLAKE.get(),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                10,
                                0.20D,
                                0.40D,
                                0.20D,
                                0.15D
                        );
                    }

                    target.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 1, false, false, true));
                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);
                }
                // Owner-attributed chip hit of 1% damage, using a HOLD stun and the empty
                // animation; the state 11 branch below is identical.
                case 10 -> {
                    target.m_6469_(
                            EpicFightDamageSources.mobAttack(owner)
                            .setAnimation(Animations.EMPTY_ANIMATION)
                            .setStunType(StunType.HOLD),getDamage() * 0.01f
                    );
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            EpicFightSounds.BLADE_HIT.get(),
                            SoundSource.NEUTRAL,
                            1.5F,
                            1.0F
                    );
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (200 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16 + this.f_19796_.m_188503_(6),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.30D
                        );
                    }

                    // Lifts the target by 0.20 upward plus or minus a Gaussian times 0.11 on each
                    // five-tick hit, keeping its horizontal motion.
                    target.m_20256_(
                            target.m_20184_().m_82520_(
                                    0.0D,
                                    0.20D + this.f_19796_.m_188583_() * 0.11D,
                                    0.0D
                            )
                    );

                    // Marks the target so the lift is applied and synced.
                    target.f_19812_ = true;
                    target.f_19864_ = true;
                }
                // Same effect as state 10: chip damage, sound, particles and lift.
                case 11 ->{
                    target.m_6469_(
                            EpicFightDamageSources.mobAttack(owner)
                            .setAnimation(Animations.EMPTY_ANIMATION)
                            .setStunType(StunType.HOLD),getDamage() * 0.01f
                    );
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            EpicFightSounds.BLADE_HIT.get(),
                            SoundSource.NEUTRAL,
                            1.5F,
                            1.0F
                    );
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (200 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16 + this.f_19796_.m_188503_(6),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.30D
                        );
                    }

                    target.m_20256_(
                            target.m_20184_().m_82520_(
                                    0.0D,
                                    0.20D + this.f_19796_.m_188583_() * 0.11D,
                                    0.0D
                            )
                    );

                    target.f_19812_ = true;
                    target.f_19864_ = true;
                }
            }
        }
    }

    /**
     * Entity collision reported by the base arrow. It handles the hit itself and never calls the
     * base handler. Non-living targets, the owner and allies are ignored. Everyone else takes full
     * damage, then a per-state reaction that mostly adds Epic Fight stuns on top of what onHit
     * does. This path does not consult hitEntities, so one target can be hit here and by the tick
     * scan.
     */
    @Override
    protected void m_5790_(EntityHitResult p_37573_) {
        Entity target = p_37573_.m_82443_();

        LivingEntity owner = this.getOwner();
        if (!(target instanceof LivingEntity livingentity)) return;
        if (this.isOwner(livingentity) || this.isAlly(livingentity)) return;

        if (this.isOwner(livingentity)) return;
        if(owner != null){if (this.isAlly(livingentity)) return;}
            // Damage source choice matches onHit: owner-attributed when the owner resolves, plain
            // otherwise.
            livingentity.m_6469_(owner == null ? this.m_269291_().m_269425_() : this.m_269291_().m_269104_(this, owner), this.getDamage());
            switch (this.getState()) {
                case 2 -> {
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (180 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16,
                                0.20D,
                                0.50D,
                                0.20D,
                                0.10D
                        );

                        serverLevel.m_8767_(
                                ModParticles.SNOWFLAKE.get(),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                8,
                                0.20D,
                                0.40D,
                                0.20D,
                                0.05D
                        );
                    }
                    // Unlike the tick path, the state 2 collision also stuns for 0.8.
                    applyStun(livingentity, StunType.SHORT, 0.8f);
                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);
                }
                case 3 -> {
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {

                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (180 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                20 + this.f_19796_.m_188503_(8),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.40D
                        );

                        serverLevel.m_8767_(
                                ModParticles.SNOWFLAKE.get(),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                12,
                                0.20D,
                                0.40D,
                                0.20D,
                                0.15D
                        );

                        // A single burst particle, coloured by the given channel values.
                        serverLevel.m_8767_(
                                new RoarParticleOptions(10, 150, 220, 255, 0.20F, 0.10F, 0.15F, 0.6F),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                1, 0.01D, 0.01D, 0.01D, 0.01D
                        );
                    }

                    livingentity.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 0, false, false, true));

                    // Long stun of 1.6 on the primary target before the area pass.
                    applyStun(livingentity,StunType.LONG,1.6f);

                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);

                    double radius = 2.5D;
                    AABB area = new AABB(this.m_20182_(), this.m_20182_()).m_82400_(radius);

                    // The same 2.5-block sphere pass as the tick path: one fifth damage, an
                    // outward push and frost on each entity.
                    for (LivingEntity targeted : this.m_9236_().m_6443_(LivingEntity.class, area, e -> e != owner && e.m_6084_() && !isAlly(e))) {

                        if (targeted == owner) return;

                        Vec3 dir = targeted.m_20182_().m_82546_(this.m_20182_());
                        double dist = dir.m_82553_();

                        if (dist > radius || dist < 1.0E-7) continue;

                        dir = dir.m_82541_();

                        float damage = this.getDamage() * 0.2f;
                        targeted.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);

                        double strength = 1.025D;
                        targeted.m_5997_(dir.f_82479_ * strength, 0.15D, dir.f_82481_ * strength);

                        targeted.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 0, false, false, true));
                        targeted.f_19812_ = true;
                        targeted.f_19864_ = true;
                    }
                }
                // A spinning axe keeps flying after a collision and only stuns.
                case 4 -> applyStun(livingentity, StunType.SHORT, 0.5f);
                case 6 -> {
                    applyStun(livingentity, StunType.SHORT, 0.8f);
                    // Starts state 7's hover-and-slam timeline from tick 1.
                    this.setState(7);
                }
                case 7 -> applyStun(livingentity, StunType.SHORT, 0.2f);
                case 8 -> {
                    // A knockdown stun of 1.5, then particles and amplifier-1 frost, and the axe
                    // stops.
                    applyStun(livingentity,StunType.KNOCKDOWN,1.5f);
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (180 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16 + this.f_19796_.m_188503_(6),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.40D
                        );

                        serverLevel.m_8767_(
                                ModParticles.SNOWFLAKE.get(),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                10,
                                0.20D,
                                0.40D,
                                0.20D,
                                0.15D
                        );
                        serverLevel.m_8767_(
                                new RoarParticleOptions(10, 160, 225, 255, 0.20F, 0.10F, 0.15F, 0.6F),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                1, 0.01D, 0.01D, 0.01D, 0.01D
                        );
                    }
                    livingentity.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 1, false, false, true));
                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);
                }
                // Only a short stun and a stop on an entity; the mist and spike are created only
                // on a block hit.
                case 9 -> {
                    applyStun(livingentity,StunType.SHORT,0.4f);

                    this.m_20256_(Vec3.f_82478_);
                    this.setState(1);
                }
                case 10 -> {
                    // HOLD stun of 0.6 plus the same sound, particles and lift as the tick path.
                    // Unlike that path, it deals no separate chip damage.
                    applyStun(livingentity,StunType.HOLD,0.6f);
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            EpicFightSounds.BLADE_HIT.get(),
                            SoundSource.NEUTRAL,
                            1.5F,
                            1.0F
                    );
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (200 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16 + this.f_19796_.m_188503_(6),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.30D
                        );
                    }
                    livingentity.m_20256_(
                            livingentity.m_20184_().m_82520_(
                                    0.0D,
                                    0.20D + this.f_19796_.m_188583_() * 0.11D,
                                    0.0D
                            )
                    );

                    livingentity.f_19812_ = true;
                    livingentity.f_19864_ = true;
                }
                case 11 -> {
                    applyStun(livingentity,StunType.HOLD,0.6f);
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            EpicFightSounds.BLADE_HIT.get(),
                            SoundSource.NEUTRAL,
                            1.5F,
                            1.0F
                    );
                    if ((this.m_9236_() instanceof ServerLevel serverLevel)) {
                        serverLevel.m_8767_(
                                new DustParticleOptions(
                                        (200 - this.f_19796_.m_188503_(30)) / 255F,
                                        (230 - this.f_19796_.m_188503_(10)) / 255F,
                                        1.0F,
                                        0.025F,
                                        DustParticle.PhysicsType.NORMAL
                                ),
                                this.m_20185_(),
                                this.m_20186_(),
                                this.m_20189_(),
                                16 + this.f_19796_.m_188503_(6),
                                0.20D,
                                0.50D,
                                0.20D,
                                0.30D
                        );
                    }
                    livingentity.m_20256_(
                            livingentity.m_20184_().m_82520_(
                                    0.0D,
                                    0.20D + this.f_19796_.m_188583_() * 0.11D,
                                    0.0D
                            )
                    );

                    livingentity.f_19812_ = true;
                    livingentity.f_19864_ = true;
                }
            }
    }

    /**
     * Block impact. The base handler runs first. Clients then show a flat ring of 12 to 17
     * particles spread evenly. On the server, state 9 releases a mist entity and a glacial spike
     * scaled from the owner's attack damage. Afterwards a state-4 axe turns on auto-return and any
     * other state drops to 1.
     */
    @Override
    protected void m_8060_(BlockHitResult p_36755_) {
        super.m_8060_(p_36755_);
        // Runs only on the client; the server half below only ever matters for state 9.
        if (this.m_9236_().f_46443_) {

            int particleCount = 12 + this.f_19796_.m_188503_(6);
            double speed = 0.35D;

            for (int i = 0; i < particleCount; i++) {
                double angle = 2 * Math.PI * i / particleCount;
                double currentSpeed = speed + this.f_19796_.m_188583_() * 0.05D;

                double DeltaMovementX = Math.cos(angle) * currentSpeed;
                double DeltaMovementZ = Math.sin(angle) * currentSpeed;
                double DeltaMovementY = 0.05D;

                this.m_9236_().m_7106_(
                        ParticleTypes.f_175821_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        DeltaMovementX, DeltaMovementY, DeltaMovementZ
                );
            }
        }
        else if (!this.m_9236_().m_5776_() && this.getState() == 9) {
            LivingEntity owner = this.getOwner();
            // Without a resolved owner the state 9 area effect is skipped, and so is the final
            // state change below.
            if (owner == null) return;
            // Base value is the owner's attack-damage attribute; the mist and spike damage both
            // scale from it.
            float base = (float) owner.m_21133_(Attributes.f_22281_);
            Level level = owner.m_9236_();

            if ((this.m_9236_() instanceof ServerLevel serverLevel) && this.getState() == 9) {
                serverLevel.m_8767_(
                        new DustParticleOptions(
                                (220 - this.f_19796_.m_188503_(30)) / 255F,
                                (230 - this.f_19796_.m_188503_(10)) / 255F,
                                1.0F,
                                0.025F,
                                DustParticle.PhysicsType.NORMAL
                        ),
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        18 + this.f_19796_.m_188503_(8),
                        0.20D,
                        0.50D,
                        0.20D,
                        0.45D
                );

                serverLevel.m_8767_(
                        ModParticles.SNOWFLAKE.get(),
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        25 + this.f_19796_.m_188503_(12),
                        0.20D,
                        0.50D,
                        0.20D,
                        0.20D
                );

                // A flat ring effect placed 0.05 above the axe so it sits just over the impact
                // surface.
                serverLevel.m_8767_(
                        new RingParticleOptions(
                                0F,
                                (float)Math.PI / 2F,
                                15, 210, 245, 255,
                                0.5F, 4f, false, 0
                        ),
                        this.m_20185_(), this.m_20186_() + 0.05D, this.m_20189_(),
                        1,
                        0, 0, 0,
                        0.01D
                );

                ScreenShakeEntity.create(this.m_9236_(), this.m_20182_(), 7.0F, 0.1F, 2, 6);
                // The mist is created in the owner's level rather than the axe's.
                MistOfHelheimEntity mist = new MistOfHelheimEntity(EFRModEntities.MIST_OF_HELHEIM.get(),level);
                mist.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                mist.setOwner(owner);
                mist.setDuration(200);
                // With an attack damage of 20, the mist deals 5 + 20 × 0.05 = 6 over its 200-tick
                // life in a 6.5 radius.
                mist.setDamage(5f + base * 0.05f);
                mist.setRadius(6.50f);
                level.m_7967_(mist);

                // The spike gets one fifth of the attack damage, 4 for an attack of 20, and the
                // owner as its source.
                GlacialSpikeEntity spike = new GlacialSpikeEntity(
                        level,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        0F,
                        0,
                        base * 0.20f,
                        owner);
                level.m_7967_(spike);

                this.setState(1);
            }
        }

        // Every path that reaches here ends in state 1 unless the axe was spinning; in that case
        // it keeps state 4 and is pulled home by autoReturning once it has flown more than 12
        // ticks.
        if (this.getState() == 4) {
            this.enableAutoReturn();
        } else {
            this.setState(1);
        }
    }

    /**
     * Applies an Epic Fight stun of the given type and duration. The owner, allies and targets
     * without a living-entity patch are skipped. The stun lands only when the owner resolves,
     * because isOwner(owner) is false for null, and never on the owner's own patch.
     */
    private void applyStun(LivingEntity target, StunType stun, float stunTime){
        LivingEntity owner = this.getOwner();
        if (this.isOwner(target)) {return;}
        if(this.isAlly(target)){return;}

            LivingEntityPatch<?> ownerPatch = EpicFightCapabilities.getEntityPatch(owner, LivingEntityPatch.class);
            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
            if (patch == null) return;

            if(this.isOwner(owner) && patch != ownerPatch){
                patch.applyStun(stun,stunTime);

        }
    }

    public boolean m_6072_() {return false;}

    protected float getGravity() {
        // ===== FLIGHT =====
        if (this.getState() == 4) {return 0.0F;}

        // ===== default gravity =====
        return 0.08F;
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12515_;
    }

    /**
     * On any removal, the owner's UUID leaves HIDDEN_AXE and a visibility packet is sent. The
     * recaller entry in the owner's persistent data is removed only if it holds this axe's UUID,
     * so an entry naming a different axe is left alone. The super call runs last.
     */
    @Override
    public void m_142687_(RemovalReason pReason) {
        LivingEntity owner = this.getOwner();

        if (owner != null) {
            HIDDEN_AXE.remove(owner.m_20148_());
            EFRNetworkHandler.sendTrackingAndSelf(owner, new SyncLeviAxeHiddenPacket(owner.m_20148_(), false));

            CompoundTag tag = owner.getPersistentData();
            if (tag.m_128403_("efm_retaliation:leviathanaxe_recaller")
                    && tag.m_128342_("efm_retaliation:leviathanaxe_recaller").equals(this.m_20148_())) {
                tag.m_128473_("efm_retaliation:leviathanaxe_recaller");
            }
        }
        super.m_142687_(pReason);
    }


    /**
     * Missing keys read back as 0, so an old save gives damage 0 and state 0. setState also resets
     * flightTicks, so a saved timeline restarts. The owner cache stays empty until getOwner
     * resolves the UUID.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDamage(tag.m_128457_("Damage"));
        this.setState(tag.m_128451_("State"));
        if (tag.m_128403_("Owner")) {this.ownerUUID = tag.m_128342_("Owner");}
    }

    /**
     * Saves the synced damage and state and the owner UUID when known; flight counters, recall
     * offsets and the auto-return flag are not saved.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", this.getDamage());
        tag.m_128405_("State", this.getState());
        if (this.ownerUUID != null) {tag.m_128362_("Owner", this.ownerUUID);}
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses the platform's spawn packet so this custom entity type is created on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Nullable
    @Override
    public Entity m_19749_() {
        return this.getOwner();
    }
}
