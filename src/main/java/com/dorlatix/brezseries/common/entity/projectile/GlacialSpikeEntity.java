/*
 * Runs a delayed ice spike that rises out of the ground, hurts and frosts living entities standing
 * on it, then disappears. The server counts warmupDelayTicks down each tick and syncs it through
 * WARMUP. It keeps STATE at 2 (waiting) while the delay lasts, then on the first negative tick
 * switches to STATE 1 and broadcasts entity event 4. The client swaps animations on STATE changes
 * and starts its own lifeTicks countdown on event 4, which times the activateProgress ramp and the
 * particle bursts. Damage is dealt only on the server, within a fixed window of the negative
 * countdown, and the spike is discarded 31 ticks after the warmup ends.
 */
package com.dorlatix.brezseries.common.entity.projectile;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.ModParticles;

import java.util.HashMap;
import java.util.Map;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

public class GlacialSpikeEntity extends Entity {

	/**
	 * Server countdown that keeps falling below zero; its negative values time the deactivation,
	 * the damage window and the discard.
	 */
	private int warmupDelayTicks;
	private boolean sentSpikeEvent;
	/**
	 * Set only by entity event 4; until then the client runs no lifeTicks countdown and spawns no
	 * particles.
	 */
	private boolean clientSideAttackStarted;
	/**
	 * Counts down separately on each side once the attack starts: on the server it decides the
	 * discard, on the client it times the particle bursts.
	 */
	private int lifeTicks = 30;
	private LivingEntity caster;
	private UUID casterUuid;
	public AnimationState riseAnimationState = new AnimationState();
	public AnimationState waitingAnimationState = new AnimationState();

	/**
	 * Per-target hit counter keyed by UUID, kept only for this spike's lifetime.
	 */
	private final Map<UUID, Integer> hitCounts = new HashMap<>();

	private static final EntityDataAccessor<Boolean> ACTIVATE = SynchedEntityData.defineId(GlacialSpikeEntity.class,
			EntityDataSerializers.BOOLEAN);

	private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.defineId(GlacialSpikeEntity.class,
			EntityDataSerializers.FLOAT);

	private static final EntityDataAccessor<Integer> WARMUP = SynchedEntityData.defineId(GlacialSpikeEntity.class,
			EntityDataSerializers.INT);

	private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.defineId(GlacialSpikeEntity.class,
			EntityDataSerializers.INT);

	/**
	 * activateProgress climbs toward 10 on the client until ACTIVATE is set, then drops by one per
	 * tick toward zero; prevactivateProgress holds the value from the start of the current tick.
	 */
	public float activateProgress, prevactivateProgress;

	public GlacialSpikeEntity(EntityType<? extends GlacialSpikeEntity> type, Level world) {
		super(type, world);
	}

	public GlacialSpikeEntity(Level worldIn, double x, double y, double z, float yRot, int warmupDelay, float damage,
			LivingEntity casterIn) {
		this(EFRModEntities.GLACIAL_SPIKE.get(), worldIn);
		this.warmupDelayTicks = warmupDelay;
		this.setWarmupDelay(warmupDelay);
		this.setCaster(casterIn);
		this.setDamage(damage);
		// yRot arrives in radians and is stored in degrees, e.g. PI/2 becomes 90.
		this.setYRot(yRot * (180F / (float) Math.PI));
		this.setPos(x, y, z);
		// A positive delay starts in the waiting pose; zero or less rises at once.
		if (warmupDelay > 0) {
			this.setState(2);
		} else {
			this.setState(1);
		}

	}

	@Override
	protected void defineSynchedData() {

		this.entityData.define(ACTIVATE, false);
		this.entityData.define(WARMUP, 0);
		this.entityData.define(DAMAGE, 0F);
		this.entityData.define(STATE, 0);
	}

	public float getDamage() {
		return this.entityData.get(DAMAGE);
	}

	public void setDamage(float damage) {
		this.entityData.set(DAMAGE, damage);
	}

	public int getWarmupDelay() {
		// The client only has the synced WARMUP copy; the server reads its own field, which
		// setWarmupDelay keeps equal to WARMUP.
		return this.level().isClientSide ? this.entityData.get(WARMUP) : this.warmupDelayTicks;
	}

	public void setWarmupDelay(int delay) {
		this.warmupDelayTicks = delay;
		this.entityData.set(WARMUP, delay);
	}

	public void setCaster(@Nullable LivingEntity newCaster) {
		this.caster = newCaster;
		this.casterUuid = newCaster == null ? null : newCaster.getUUID();
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag compound) {
		this.warmupDelayTicks = compound.getInt("Warmup");
		this.setState(compound.getInt("State"));

		if (compound.hasUUID("Owner")) {
			this.casterUuid = compound.getUUID("Owner");
		}
		this.setDamage(compound.getFloat("damage"));
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag compound) {
		compound.putInt("Warmup", this.warmupDelayTicks);
		compound.putInt("State", this.getState());
		if (this.casterUuid != null) {
			compound.putUUID("Owner", this.casterUuid);
		}
		compound.putFloat("damage", this.getDamage());

	}

	@Nullable
	public LivingEntity getCaster() {
		// Looks the caster up lazily by UUID, since after loading only the UUID is known; on the
		// client this never runs, so the result is whatever setCaster stored.
		if (this.caster == null && this.casterUuid != null && this.level() instanceof ServerLevel) {
			Entity entity = ((ServerLevel) this.level()).getEntity(this.casterUuid);
			if (entity instanceof LivingEntity) {
				this.caster = (LivingEntity) entity;
			}
		}

		return this.caster;
	}

	public AnimationState getAnimationState(String input) {

		// Only "rise" and "waiting" map to this entity's states; any other input gets a new
		// AnimationState tied to nothing here.
		if (input == "rise") {
			return this.riseAnimationState;
		}

		else if (input == "waiting") {
			return this.waitingAnimationState;
		}

		else {
			return new AnimationState();
		}

	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
		if (STATE.equals(data)) {
			// Each state first stops both animations, so at most one plays at a time; state 0
			// plays none.
			if (this.level().isClientSide) {
				switch (this.getState()) {
				case 0:
					this.stopAllAnimationStates();
					break;
				case 1:
					this.stopAllAnimationStates();
					this.riseAnimationState.startIfStopped(this.tickCount);
					break;
				case 2:
					this.stopAllAnimationStates();
					this.waitingAnimationState.startIfStopped(this.tickCount);

					break;
				}

			}
		}
		super.onSyncedDataUpdated(data);
	}

	public void stopAllAnimationStates() {
		this.riseAnimationState.stop();
		this.waitingAnimationState.stop();
	}

	public int getState() {
		return this.entityData.get(STATE);
	}

	public void setState(int state) {
		this.entityData.set(STATE, state);
	}

	@Override
	public void tick() {
		super.tick();

		// Copied before any change this tick, so the pair gives this tick's and last tick's
		// progress.
		this.prevactivateProgress = this.activateProgress;

		if (this.isActivate()) {
			if (this.activateProgress > 0) {
				this.activateProgress -= 1F;
			}

		}

		if (this.level().isClientSide) {
			if (this.clientSideAttackStarted) {
				--this.lifeTicks;

				// Trace: after event 4, progress is 1 at lifeTicks 29 and rises by one per tick to
				// 6 at lifeTicks 24, where ACTIVATE is set and the check at the top of tick lowers
				// it by one per tick back to 0.
				if (!this.isActivate() && this.activateProgress < 10) {
					this.activateProgress += 1F;

				}

				// Final burst of 12 pale dust particles inside the spike's footprint, three ticks
				// before lifeTicks reaches zero.
				if (this.lifeTicks == 3) {
					 for (int i = 0; i < 12; i++) {
						double x = this.getX() + (this.random.nextDouble() * 2.0D - 1.0D) * this.getBbWidth() * 0.5D;
						double y = this.getY() + 0.05D + this.random.nextDouble();
						double z = this.getZ() + (this.random.nextDouble() * 2.0D - 1.0D) * this.getBbWidth() * 0.5D;
						double vx = (this.random.nextDouble() * 2.0D - 1.0D) * 0.15D;
						double vy = 0.2D + this.random.nextDouble() * 0.15D;
						double vz = (this.random.nextDouble() * 2.0D - 1.0D) * 0.15D;
						this.level().addParticle(
								new DustParticleOptions(0.705882353f, 0.901960784f, 1f, 0.025f, DustParticle.PhysicsType.NORMAL),
								x, y, z,
								vx, vy, vz);
					 }
				}
				// Sets ACTIVATE and places 8 snowflakes 45 degrees apart on a ring of radius 0.75.
				if (this.lifeTicks == 24) {
					for (int i = 0; i < 8; i++) {
						this.setActivate(true);

						double angle = (2.0D * Math.PI) * i / (double) (8);
						double radius = 0.75D;
						double px = this.getX() + Math.cos(angle) * radius;
						double py = this.getY() + 0.15D;
						double pz = this.getZ() + Math.sin(angle) * radius;
						this.level().addParticle(ParticleTypes.SNOWFLAKE, px, py, pz, 0.0D, 0.02D, 0.0D);
					}
				}
				// One custom snowflake per tick in a 1.4-wide square around the spike while
				// lifeTicks runs from 24 down to 3.
				if (this.lifeTicks >= 3 && this.lifeTicks <= 24) {
					for (int i = 0; i < 1; i++) {
						double ox = (this.random.nextDouble() - 0.5D) * 1.4D;
						double oy = (this.random.nextDouble() - 0.5D) * 0.22D;
						double oz = (this.random.nextDouble() - 0.5D) * 1.4D;

						this.level().addParticle(
								ModParticles.SNOWFLAKE.get(),
								this.getX() + ox,
								this.getY() + oy,
								this.getZ() + oz,
								0.0D, 0.0D, 0.0D
						);
					}
				}

			}
		} else {
			--this.warmupDelayTicks;
			this.setWarmupDelay(this.warmupDelayTicks);

			if (this.warmupDelayTicks > 0 && this.getState() != 2) {
				this.setState(2);
			}

			// Attack logic starts only once the countdown is negative; from a warmupDelay of 10
			// that is the 11th tick.
			if (this.warmupDelayTicks < 0) {

				if (this.warmupDelayTicks == -5 && this.isActivate()) {
					this.setActivate(false);

				}

				// The damage window is warmup -7 through -26, twenty ticks; with the tickCount % 5
				// gate in damage, a target standing there throughout is hit four times.
				if (this.warmupDelayTicks < -6 && this.warmupDelayTicks > -27) {
					for (LivingEntity livingentity : this.level().getEntitiesOfClass(LivingEntity.class,
							this.getBoundingBox().inflate(0.2D, 0.0D, 0.2D))) {

						this.damage(livingentity);

					}
				}

				// sentSpikeEvent makes the state switch and event 4 happen once, on the first
				// negative tick.
				if (!this.sentSpikeEvent && this.warmupDelayTicks <= 0) {
					this.setState(1);
					this.level().broadcastEntityEvent(this, (byte) 4);
					this.sentSpikeEvent = true;

				}

				// From 30, lifeTicks reaches -1 on the 31st tick after the warmup ends, which
				// discards the spike.
				if (--this.lifeTicks < 0) {
					this.discard();
				}
			}
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
	}

	public static void init() {

	}

	@Override
	public float getLightLevelDependentMagicValue() {
		return 1.0F;
	}

	public boolean isActivate() {
		return this.entityData.get(ACTIVATE);
	}

	public void setActivate(boolean act) {
		this.entityData.set(ACTIVATE, act);
	}

	/**
	 * Skips dead or invulnerable targets, the caster, and allies in either direction, and acts
	 * only on every 5th tick; each accepted hit gives the frosted effect for 100 ticks at
	 * amplifier 0, then hurts for the synced damage.
	 */
	private void damage(LivingEntity hitEntity) {

		LivingEntity caster = this.getCaster();

		if (hitEntity.isAlive() && !hitEntity.isInvulnerable() && hitEntity != caster) {
			if ((this.tickCount % 5) != 0) {
				return;
			}

			if (caster != null) {

				if (caster.isAlliedTo(hitEntity) || hitEntity.isAlliedTo(caster)) {
					return;
				}

			}

			hitEntity.addEffect(
					(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(),
							100, 0, false, true)));

			UUID id = hitEntity.getUUID();
			int hitCount = this.hitCounts.getOrDefault(id, 0) + 1;

			this.hitCounts.put(id, hitCount);

			float damage = this.getDamage();
		
			 if (hitCount % 2 == 0) {
				damage *= 1;
			}

			// Without a resolved caster the hit has no attacker, so the generic source is used;
			// otherwise indirectMagic credits the caster, with this spike as the direct cause.
			if (caster == null) {
				hitEntity.hurt(this.damageSources().generic(), damage);

			} else {
				hitEntity.hurt(this.damageSources().indirectMagic(this, caster), damage);

			}

		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void handleEntityEvent(byte id) {
		super.handleEntityEvent(id);
		// Event 4 comes from the server when the warmup ends; it starts the client countdown, sets
		// STATE locally and starts the rise animation directly.
		if (id == 4) {
			this.clientSideAttackStarted = true;
			this.setState(1);
			if(!this.riseAnimationState.isStarted()) {
			    this.riseAnimationState.start(this.tickCount);
			}

		}

	}

	@Override
	public Packet<ClientGamePacketListener> getAddEntityPacket() {
		// Uses Forge's spawning packet so clients can create this custom entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
