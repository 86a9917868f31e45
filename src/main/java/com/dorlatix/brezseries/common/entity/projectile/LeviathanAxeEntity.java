/*
 * Drives a thrown axe whose synced STATE selects both its client animation and its movement and
 * damage rules: 0 idles under gravity, 1 holds the idle animation, 2 and 3 are light and heavy
 * throws, 4 is a spin, and 5 flies back to the owner. On each tick, idling and recalling run for
 * states 0 and 5 on both sides, and an optional auto-return takes over after 18 ticks of flight.
 * The server alone runs free-flight physics and hit checks. A throw stops at its first victim and
 * drops to state 1, while states 4 and 5 hit overlapping targets every 10 ticks. When the axe
 * reaches its owner or is removed, it clears the owner's HIDDEN_AXE entry and the owner's
 * persistent-data link to it.
 */
package com.dorlatix.brezseries.common.entity.projectile;

import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.ModParticles;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

public class LeviathanAxeEntity extends Entity {

	private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.defineId(LeviathanAxeEntity.class,
			EntityDataSerializers.FLOAT);

	private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.defineId(LeviathanAxeEntity.class,
			EntityDataSerializers.INT);

	private LivingEntity owner;
	private UUID ownerUUID;

	/**
	 * recallTick counts ticks spent in state 5 and sets the recall speed; flightTicks counts every
	 * tick on both sides and gates the auto-return turn.
	 */
	private int recallTick;
	private boolean autoReturn;
	private int flightTicks;
	
	/**
	 * UUIDs already struck during a throw (states 2 and 3), so one throw hurts each target at most
	 * once.
	 */
	private final Set<UUID> hitEntities = new HashSet<>();
	
	/**
	 * A single thread-safe set shared by every axe, holding owner UUIDs; an axe removes its
	 * owner's entry when it arrives back or is removed.
	 */
	public static final Set<UUID> HIDDEN_AXE = ConcurrentHashMap.newKeySet();

	public AnimationState idleAnimationState = new AnimationState();

	public AnimationState thrownAnimationState = new AnimationState();

	public AnimationState heavyThrownAnimationState = new AnimationState();

	public AnimationState spinEvasiveStormAS = new AnimationState();
	public AnimationState recallAnimationState = new AnimationState();
	public LeviathanAxeEntity(EntityType<? extends LeviathanAxeEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * owner must not be null, since its UUID is read here.
	 */
	public LeviathanAxeEntity(Level level, LivingEntity owner, float damage, int state) {
		this(EFRModEntities.LEVIATHAN_AXE_ENTITY.get(), level);
		this.owner = owner;
		this.ownerUUID = owner.getUUID();
		this.setState(state);
		this.setDamage(damage);
	}
	

	@Override
	protected void defineSynchedData() {
		// Damage is 5 until setDamage is called.
		this.entityData.define(DAMAGE, 5F);
		this.entityData.define(STATE, 0);

	}

	public float getDamage() {
		return this.entityData.get(DAMAGE);
	}

	public void setDamage(float damage) {
		this.entityData.set(DAMAGE, damage);
	}

	public AnimationState getAnimationState(String input) {

		// Maps the five animation names to their fields; any other input returns a new
		// AnimationState not tied to this axe.
		if (input == "idle") {
			return this.idleAnimationState;
		}

		else if (input == "thrown") {
			return this.thrownAnimationState;
		}
		
		else if (input == "heavy_thrown") {
			return this.heavyThrownAnimationState;
		}
		
		else if (input == "spin_evasivestorm") {
			return this.spinEvasiveStormAS;
		}

		else if (input == "recall") {
			return this.recallAnimationState;
		}

		else {
			return new AnimationState();
		}

	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
		if (STATE.equals(data)) {
			// Each state first stops all five animations, so a change never leaves two playing;
			// state 0 plays none.
			if (this.level().isClientSide) {
				switch (this.getState()) {
				case 0:
					this.stopAllAnimationStates();
					break;
				case 1:
					this.stopAllAnimationStates();
					this.idleAnimationState.startIfStopped(this.tickCount);
					break;

				case 2:
					this.stopAllAnimationStates();
					this.thrownAnimationState.startIfStopped(this.tickCount);

				break;
				
				case 3:
					this.stopAllAnimationStates();
					this.heavyThrownAnimationState.startIfStopped(this.tickCount);

				break;
				
				case 4:
					this.stopAllAnimationStates();
					this.spinEvasiveStormAS.startIfStopped(this.tickCount);

				break;
				
				case 5:
					this.stopAllAnimationStates();
					this.recallAnimationState.startIfStopped(this.tickCount);

	               break;
				}

			}
		}
		super.onSyncedDataUpdated(data);
	}

	public void stopAllAnimationStates() {
		this.idleAnimationState.stop();
		this.thrownAnimationState.stop();
		this.heavyThrownAnimationState.stop();
		this.spinEvasiveStormAS.stop();
		this.recallAnimationState.stop();
	
	}

	public int getState() {
		return this.entityData.get(STATE);
	}

	public void setState(int state) {
		this.entityData.set(STATE, state);
	}
	
	@Nullable
    public LivingEntity getOwner() {
        // Resolves the owner lazily from the saved UUID on the server; on the client it stays null
        // unless the constructor set it.
        if (this.owner == null && this.ownerUUID != null && this.level() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.getEntity(this.ownerUUID);
            if (entity instanceof LivingEntity living) {
                this.owner = living;
            }
        }
        return this.owner;
    }

	@Override
	public void tick() {
		super.tick();
		
		this.flightTicks++;
		
		// States 0 and 5 move the axe here, which is why physics returns early for them.
		switch (this.getState()) {
        case 0 -> idling();
        case 5 -> recalling();
	  }
		
		if (this.autoReturn) {
            autoReturning();
        }

		// Motion and hits are decided by the server; clients only draw the trail.
		if (!this.level().isClientSide) {
	        physics();
	        damage();
	    }

		if (this.level().isClientSide())
		{
			// Throws draw a line along the flight path; other states draw a wide scattered cloud.
			if(this.getState() == 2 || this.getState() == 3)
			{
				this.spawnTrailVertical();
			}
			else {
				this.spawnTrail();
			}
			
		}

		this.getDeltaMovement();


	}
	
	private void physics() {
	    if (this.getState() == 0 || this.getState() == 5)
	        return;

	    // Once auto-return takes over at 18 flight ticks, autoReturning alone moves the axe.
	    if (autoReturn && flightTicks >= 18)
	        return;

	    Vec3 motion = this.getDeltaMovement();

	    if (!this.isNoGravity()) {
	        // Gravity is 0.05 per tick; e.g. airborne motion (1, 0, 0) becomes (1, -0.05, 0), is
	        // used to move, then drag leaves (0.995, -0.04975, 0).
	        motion = motion.add(0, -0.05, 0);
	    }

	    this.move(MoverType.SELF, motion);

	    // On the ground vertical speed is dropped and horizontal speed keeps 70% per tick, so the
	    // axe slides to a stop.
	    if (this.onGround()) {
	        motion = new Vec3(
	                motion.x * 0.7,
	                0,
	                motion.z * 0.7
	        );
	    } else {
	        motion = motion.scale(0.995);
	    }

	    this.setDeltaMovement(motion);
	}

	

	
	private void idling() {
	    Vec3 motion = this.getDeltaMovement();

	    // Airborne it falls by 0.05 per tick; grounded it keeps 85% of its motion each tick.
	    if (!this.onGround()) {
	        motion = motion.add(0, -0.05, 0);
	        this.setDeltaMovement(motion);
	    } else {
	        this.setDeltaMovement(motion.scale(0.85));
	    }

	    this.move(MoverType.SELF, this.getDeltaMovement());
	    // Marks the motion as changed so the server sends the new velocity to clients.
	    this.hurtMarked = true;
	    this.hasImpulse = true;
	}



	private void recalling() {

	    LivingEntity owner = this.getOwner();
	    if (owner == null)
	        return;

	    this.recallTick++;

	    // Aims slightly below the owner's eyes and flies straight there with no gravity.
	    Vec3 target = owner.getEyePosition().add(0, -0.15, 0);
	    Vec3 dir = target.subtract(this.position());

	    double distance = dir.length();

	    // Within 1.2 blocks the axe counts as caught: the owner's HIDDEN_AXE entry is cleared and
	    // the axe is removed.
	    if (distance < 1.2) {
	        HIDDEN_AXE.remove(owner.getUUID());
	        this.discard();
	        return;
	    }

	    dir = dir.normalize();

	    // Speed starts at 0.6 and grows by 0.05 per recall tick, e.g. 0.65 on the first tick,
	    // capped at 2.8 from tick 44 on.
	    double speed = Math.min(0.6 + recallTick * 0.05, 2.8);

	    this.setDeltaMovement(dir.scale(speed));
	    this.move(MoverType.SELF, this.getDeltaMovement());
	}
	
	public void enableAutoReturn() {
	    autoReturn = true;
	}
	
	private void autoReturning() {

	    LivingEntity owner = this.getOwner();
	    if (owner == null)
	        return;

	    // fly outward for a while before turning back
	    if (this.flightTicks < 18)
	        return;

	    // After the outward phase the axe homes on the owner's eyes at a constant 1.8 per tick and
	    // is caught within 1.3 blocks.
	    Vec3 target = owner.getEyePosition();
	    Vec3 dir = target.subtract(this.position());

	    double dist = dir.length();

	    if (dist < 1.3) {
	        HIDDEN_AXE.remove(owner.getUUID());
	        this.discard();
	        return;
	    }

	    dir = dir.normalize();
	    this.setDeltaMovement(dir.scale(1.8));
	    this.move(MoverType.SELF, this.getDeltaMovement());

	    this.hurtMarked = true;
	    this.hasImpulse = true;
	}

	

	
	private void spawnTrail() {
	    for (int i = 0; i < 5; i++) {
	        // Five snowflakes per tick, scattered over a 1.8-wide square and 0.2 of height around
	        // the axe.
	        double ox = (this.random.nextDouble() - 0.5D) * 1.8D;
	        double oy = (this.random.nextDouble() - 0.5D) * 0.2D;
	        double oz = (this.random.nextDouble() - 0.5D) * 1.8D;

	        this.level().addParticle(
	                ModParticles.SNOWFLAKE.get(),
	                this.getX() + ox,
	                this.getY() + oy,
	                this.getZ() + oz,
	                0.0D, 0.0D, 0.0D
	        );
	    }
	}

	private void spawnTrailVertical() {
	    Vec3 dir = this.getDeltaMovement();
	    // Below a speed of 0.01 there is no usable direction to normalize, so no trail is drawn.
	    if (dir.lengthSqr() < 0.0001) return;

	    dir = dir.normalize();

	    // tạo chuỗi particle phía sau trục mũi rìu
	    for (int i = 0; i < 7; i++) {
	        // Places seven points 0.28 apart, running from the axe back to 1.68 blocks behind it
	        // along its motion.
	        double t = i * 0.28D;
	        Vec3 pos = this.position().subtract(dir.scale(t));

	        this.level().addParticle(
	                ModParticles.SNOWFLAKE.get(),
	                pos.x,
	                pos.y,
	                pos.z,
	                0, 0, 0
	        );
	    }
	}





	
	private void damage(){
		
		LivingEntity owner = this.getOwner();
		// Uses the unexpanded bounding box, so only entities actually overlapping the axe count.
		AABB hitbox = this.getBoundingBox();
		
		for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, hitbox)) {

            if (target == owner) continue;
            if (!target.isAlive()) continue;
            // Allies are skipped whichever side declares the alliance.
            if (owner != null && 
            (owner.isAlliedTo(target) || 
            target.isAlliedTo(owner))) continue;
            
            // A throw's first hit calls onHit, which sets state 1, so later targets in the same
            // scan and on later ticks match neither branch and are not hit.
            if (this.getState() == 2 || this.getState() == 3) {
                if (this.hitEntities.contains(target.getUUID()))
                    continue;

                this.hitEntities.add(target.getUUID());
                onHit(target);
                continue;
            }

            // Spin and recall hit every overlapping target, but only on ticks where tickCount is a
            // multiple of 10.
            if (this.getState() == 4 || this.getState() == 5 ) {
                if (this.tickCount % 10 != 0)
                    continue;

                onHit(target);
            }
        }
		
	}
	
	private void onHit(LivingEntity target) {
		
	    LivingEntity owner = this.getOwner();
	    

	    // Without an owner the damage comes from a plain magic source; with one, indirectMagic
	    // credits the owner.
	    target.hurt(
	            owner == null
	                    ? this.damageSources().magic() 
	                    : this.damageSources().indirectMagic(this, owner),
	            this.getDamage()
	    );
	    
	    // Stun type and length depend on the state; throws also stop dead and drop to state 1,
	    // which ends their damage.
	    switch (this.getState()) {

        case 2 -> {
            applyStun(target, StunType.SHORT, 1.2F);
            this.setDeltaMovement(Vec3.ZERO);
            this.setState(1);
        }

        case 3 -> {
            applyStun(target, StunType.LONG, 1.9F);
            this.setDeltaMovement(Vec3.ZERO);
            this.setState(1);
        }

        case 4 -> {
            applyStun(target, StunType.SHORT, 0.5F);
        }

        case 5 -> {
            applyStun(target, StunType.SHORT, 0.2F);
        }
    }
 }

	
	private void applyStun(LivingEntity target, StunType stun, float stunTime) {
	    // Targets without an Epic Fight patch take the damage but no stun.
	    LivingEntityPatch<?> patch =
	            EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);

	    if (patch != null) {
	        patch.applyStun(stun, stunTime);
	    }
	}
	
	@Override
	public void remove(Entity.RemovalReason reason) {

	    // Runs for every removal reason, including the discard calls in recalling and
	    // autoReturning.
	    LivingEntity owner = this.getOwner();

	    if (owner != null) {

	        HIDDEN_AXE.remove(owner.getUUID());

	        CompoundTag tag = owner.getPersistentData();

	        // Clears the recaller link only if it still names this axe, so a link to a different
	        // axe is kept.
	        if (tag.hasUUID("efm_retaliation:leviathanaxe_recaller") &&
	            tag.getUUID("efm_retaliation:leviathanaxe_recaller")
	                    .equals(this.getUUID())) {

	            tag.remove("efm_retaliation:leviathanaxe_recaller");
	        }
	    }

	    super.remove(reason);
	}
	
	@Override
   protected void readAdditionalSaveData(CompoundTag tag) {
       // Only damage, state and owner UUID persist; the owner entity itself is found again later
       // through getOwner.
       this.setDamage(tag.getFloat("Damage"));
       this.setState(tag.getInt("State"));

       if (tag.hasUUID("Owner")) {
           this.ownerUUID = tag.getUUID("Owner");
       }
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
       tag.putFloat("Damage", this.getDamage());
       tag.putInt("State", this.getState());

       if (this.ownerUUID != null) {
           tag.putUUID("Owner", this.ownerUUID);
       }
   }

	@Override
	public Packet<ClientGamePacketListener> getAddEntityPacket() {
		// Forge's spawning packet lets clients create this custom entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
