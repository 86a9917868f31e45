/*
 * Drives a tornado effect that winds around its cast point, spawns swirl and dust particles where
 * f_46443_ is true, and then hits nearby living entities. The hits are damage, a stun and a push,
 * on every fourth count of f_19797_ once both that counter and the remaining lifespan reach 8.
 * Lifespan and damage sit in synced data, and each m_8119_ call lowers the lifespan by one until
 * the entity discards itself. The owner is kept as a cached reference plus a UUID that is looked
 * up again on a ServerLevel. It decides the damage source and spares the owner and its allies.
 * tornadoOrigin and the two phases set at construction steer updateTornadoMotion.
 */
package com.dorlatix.brezseries.common.entity.effect;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.StormParticleOptions;
import com.dorlatix.brezseries.init.EFRModEntities;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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

public class DraupnirTornadoEntity extends Entity {
	protected static final EntityDataAccessor<Integer> LIFESPAN = SynchedEntityData.m_135353_(
		DraupnirTornadoEntity.class,
		EntityDataSerializers.f_135028_
	);
	private static final EntityDataAccessor<Integer> CASTER = SynchedEntityData.m_135353_(
		DraupnirTornadoEntity.class,
		EntityDataSerializers.f_135028_
	);
	private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(
		DraupnirTornadoEntity.class,
		EntityDataSerializers.f_135029_
	);

	/**
	 * Set to true on the first m_8119_ call, and nothing else reads it.
	 */
	private boolean madeOpenNoise = false;
	/**
	 * Keeps the closing game event to a single emission, the first call where the lifespan is at
	 * most 8.
	 */
	private boolean madeCloseNoise = false;

	@Nullable
	private LivingEntity owner;
	/**
	 * Stays set after the cached owner is gone, so getOwner can find the owner again and m_7380_
	 * can save it.
	 */
	private UUID ownerUUID;

	private static final double TORNADO_SPEED = 0.26;
	private static final double TORNADO_ACCELERATION = 0.075;
	private static final double TORNADO_RADIUS_X = 3.5;
	private static final double TORNADO_RADIUS_Z = 3.5;
	private static final double TORNADO_WAVE_X = 0.075;
	private static final double TORNADO_WAVE_Z = 0.103;
	/**
	 * Added along the spawn heading every step, so the winding path slowly drifts forward instead
	 * of staying centred on the origin.
	 */
	private static final double TORNADO_FORWARD_BIAS = 0.025;

	/**
	 * Null for instances built through the two-argument constructor or loaded from a tag;
	 * updateTornadoMotion then anchors to wherever the entity is on its first move.
	 */
	private Vec3 tornadoOrigin = null;
	private double tornadoPhaseX;
	private double tornadoPhaseZ;

	/**
	 * Leaves lifespan and damage at their m_8097_ defaults of 100 and 0, with no owner and both
	 * phases at 0.
	 */
	public DraupnirTornadoEntity(EntityType<?> entityTypeIn, Level worldIn) {
		super(entityTypeIn, worldIn);
	}

	public DraupnirTornadoEntity(Level worldIn, double x, double y, double z,
								 float yRot, LivingEntity casterIn, int lifespan, float damage) {
		this(EFRModEntities.DRAUPNIR_TORNADO.get(), worldIn);

		this.setLifespan(lifespan);
		this.owner = casterIn;
		// setOwner also records the UUID, which the direct field assignment above does not.
		this.setOwner(casterIn);
		this.setDamage(damage);
		// yRot is given in radians
		this.m_146922_(yRot * 57.295776F);
		this.m_6034_(x, y, z);

		// Save the cast position — the tornado orbits this, not the player
		this.tornadoOrigin = new Vec3(x, y, z);

		// Phase offsets per instance, derived from the entity id, so
		// separate tornadoes don't move in lockstep
		this.tornadoPhaseX = (this.m_19879_() * 0.731) % (Math.PI * 2);
		// For an id of 10, the X phase is 7.31 mod 6.283, about 1.027, and the Z phase is 11.73
		// mod 6.283, about 5.447.
		this.tornadoPhaseZ = (this.m_19879_() * 1.173) % (Math.PI * 2);
	}

	public float getDamage() {
		return this.f_19804_.m_135370_(DAMAGE);
	}

	public void setDamage(float damage) {
		this.f_19804_.m_135381_(DAMAGE, damage);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// A lifespan of 0 seen when f_19797_ is 1 is replaced by 60, so a zero lifespan does not
		// end the tornado at once.
		if (this.f_19797_ == 1 && this.getLifespan() == 0) {
			this.setLifespan(60);
		}

		// Update oval-winding tornado motion (server authoritative)
		if (!this.m_9236_().f_46443_) {
			updateTornadoMotion();
		}

		if (!this.madeOpenNoise) {
			this.madeOpenNoise = true;
		}

		// Needs both values at 8 or more. With f_19797_ at 5 nothing happens, and nothing happens
		// again once the lifespan has dropped below 8, so effects stop just before removal.
		if (Math.min(this.f_19797_, this.getLifespan()) >= 8) {
			if (this.m_9236_().f_46443_) {
				float var = 0.04f;
				// Each channel gets a small random lift; blue varies 1.5 times as much, so r is
				// 0.94 to 0.98 and b is 0.92 to 0.98.
				float r = 0.94f + this.f_19796_.m_188501_() * var;
				float g = 0.92f + this.f_19796_.m_188501_() * var;
				float b = 0.92f + this.f_19796_.m_188501_() * var * 1.5f;

				// Five layered storm particles are spawned at the centre each call, with the first
				// two size arguments shrinking layer by layer, from about 1.2 and 4.3 down to
				// about 0.05 and 0.2.
				this.m_9236_().m_7106_(
					new StormParticleOptions(
						r, g, b,
						1.20f + this.f_19796_.m_188501_() * 0.3f,
						4.30f + this.f_19796_.m_188501_() * 0.6f,
						this.m_19879_()
					),
					this.m_20185_(), this.m_20186_(), this.m_20189_(),
					0, 0.0, 0
				);
				this.m_9236_().m_7106_(
					new StormParticleOptions(
						r, g, b,
						1.00f + this.f_19796_.m_188501_() * 0.2f,
						3.10f + this.f_19796_.m_188501_() * 1.25f,
						this.m_19879_()
					),
					this.m_20185_(), this.m_20186_(), this.m_20189_(),
					0, 0.0, 0
				);
				this.m_9236_().m_7106_(
					new StormParticleOptions(
						r, g, b,
						0.75f + this.f_19796_.m_188501_() * 0.2f,
						1.90f + this.f_19796_.m_188501_() * 1.1f,
						this.m_19879_()
					),
					this.m_20185_(), this.m_20186_(), this.m_20189_(),
					0, 0.0, 0
				);
				this.m_9236_().m_7106_(
					new StormParticleOptions(
						r, g, b,
						0.45f + this.f_19796_.m_188501_() * 0.25f,
						0.90f + this.f_19796_.m_188501_() * 1.20f,
						this.m_19879_()
					),
					this.m_20185_(), this.m_20186_(), this.m_20189_(),
					0, 0.0, 0
				);
				this.m_9236_().m_7106_(
					new StormParticleOptions(
						r, g, b,
						0.05f + this.f_19796_.m_188501_() * 0.35f,
						0.20f + this.f_19796_.m_188501_() * 0.5f,
						this.m_19879_()
					),
					this.m_20185_(), this.m_20186_(), this.m_20189_(),
					0, 0.0, 0
				);

				// Every third count adds one more particle, tinted by a reduced blue channel.
				if (this.f_19797_ % 3 == 0) {
					this.m_9236_().m_7106_(
						new StormParticleOptions(
							1.0f, 1.0f,
							0.72f + this.f_19796_.m_188501_() * 0.16f,
							2.25f + this.f_19796_.m_188501_() * 0.35f,
							0.10f + this.f_19796_.m_188501_() * 0.30f,
							this.m_19879_()
						),
						this.m_20185_(), this.m_20186_(), this.m_20189_(),
						0, 0.0, 0
					);
				}

				// Spawn physics dust around the cyclone
				if (this.f_19797_ % 4 == 0) {
					this.spawnStormDust();
				}
			}

			AABB box = this.m_20191_();
			LivingEntity owner = this.getOwner();

			// Damage runs on every fourth count of f_19797_, so an entity standing in the box is
			// hit at most once per four calls.
			if (this.f_19797_ % 4 == 0) {
				for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, box)) {
					// Players whose m_150110_().f_35934_ flag is set are skipped before any owner
					// check.
					if (entity instanceof Player player && player.m_150110_().f_35934_) {
						continue;
					}

					// Without a resolvable owner, everything in the box is damaged with the
					// m_269425_ source, and no stun or push is applied.
					if (owner == null) {
						entity.m_6469_(this.m_269291_().m_269425_(), this.getDamage());
						continue;
					}

					if (this.isOwner(entity) || this.isAlly(entity)) {
						continue;
					}

					// With an owner, the m_269104_ source is built from this entity and the owner.
					entity.m_6469_(this.m_269291_().m_269104_(this, owner), this.getDamage());
					// The stun time is 0.40 × random × 0.3, so it ranges from 0 up to 0.12.
					this.applyStun(entity, StunType.HOLD, 0.40f * this.f_19796_.m_188501_() * 0.3f);

					// The push points from the tornado centre out to the entity, so targets are
					// flung outward.
					Vec3 dir = entity.m_20182_().m_82546_(this.m_20182_());
					dir = dir.m_82541_();

					double strength = 0.20;
					// Adds 0.20 times the unit direction horizontally plus a fixed 0.10 upward.
					// For a target due east, that adds (0.20, 0.10, 0) to its current velocity.
					entity.m_20256_(entity.m_20184_().m_82520_(
						dir.f_82479_ * strength,
						0.10,
						dir.f_82481_ * strength
					));
					entity.f_19812_ = true;
					entity.f_19864_ = true;
				}
			}
		}

		// The lifespan counts down on every call, whether or not effects ran, so it works as a
		// countdown of calls.
		this.setLifespan(this.getLifespan() - 1);

		if (this.getLifespan() <= 8 && !this.madeCloseNoise) {
			this.m_146850_(GameEvent.f_157810_);
			this.madeCloseNoise = true;
		}

		// Any value of 0 or below removes the entity, including a negative lifespan read from a
		// tag.
		if (this.getLifespan() <= 0) {
			this.m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	public int getLifespan() {
		return this.f_19804_.m_135370_(LIFESPAN);
	}

	public void setLifespan(int lifespan) {
		this.f_19804_.m_135381_(LIFESPAN, lifespan);
	}

	@Nullable
	public LivingEntity getOwner() {
		// The UUID lookup only happens on a ServerLevel while the cached reference is empty;
		// elsewhere this returns whatever was cached, possibly null.
		if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
			Entity entity = serverLevel.m_8791_(this.ownerUUID);

			// A UUID that matches nothing, or matches a non-living entity, leaves the cache empty,
			// so the lookup is tried again on the next call.
			if (entity instanceof LivingEntity living) {
				this.owner = living;
			}
		}

		return this.owner;
	}

	public void setOwner(LivingEntity owner) {
		this.owner = owner;
		// Requires a non-null owner, since its UUID is read straight away.
		this.ownerUUID = owner.m_20148_();
	}

	private boolean isOwner(LivingEntity entity) {
		LivingEntity owner = this.getOwner();

		if (owner == null || entity == null) {
			return false;
		}

		// Matches either by identity or by equal UUIDs, so a different instance of the owner still
		// counts as the owner.
		return entity == owner || entity.m_20148_().equals(owner.m_20148_());
	}

	private boolean isAlly(LivingEntity entity) {
		LivingEntity owner = this.getOwner();

		if (owner == null || entity == null) {
			return false;
		}

		// Alliance is checked both ways, so either side's m_7307_ returning true is enough to
		// spare the target.
		return owner.m_7307_(entity) || entity.m_7307_(owner);
	}

	private void applyStun(LivingEntity target, StunType stun, float stunTime) {
		LivingEntity owner = this.getOwner();

		// The owner and allies are never stunned, even if this is reached by a path other than the
		// damage loop.
		if (this.isOwner(target)) return;
		if (this.isAlly(target)) return;

		LivingEntityPatch<?> ownerPatch = EpicFightCapabilities.getEntityPatch(owner, LivingEntityPatch.class);
		LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);

		// Targets without a LivingEntityPatch are skipped.
		if (patch == null) return;

		// isOwner(owner) is false only when owner is null, so the stun lands when an owner exists
		// and the target's patch is not the owner's.
		if (this.isOwner(owner) && patch != ownerPatch) {
			patch.applyStun(stun, stunTime);
		}
	}

	private void updateTornadoMotion() {
		// Anchors entities that were built without a cast position to the point where they first
		// move.
		if (this.tornadoOrigin == null) {
			this.tornadoOrigin = this.m_20182_();
		}

		double time = this.f_19797_;

		// X and Z use different frequencies (0.075 and 0.103), so the target
		// point traces a Lissajous curve around the origin. The forward bias
		// below makes the path drift along the spawn heading.
		double targetX = this.tornadoOrigin.f_82479_ + Math.sin(
			time * TORNADO_WAVE_X + this.tornadoPhaseX
		) * TORNADO_RADIUS_X;
		// With wave values of 0.075 and 0.103, X repeats about every 84 counts and Z about every
		// 61, so each offset swings within 3.5 blocks of the origin.
		double targetZ = this.tornadoOrigin.f_82481_ + Math.sin(
			time * TORNADO_WAVE_Z + this.tornadoPhaseZ
		) * TORNADO_RADIUS_Z;

		// Direction toward the current target point on the curve
		Vec3 toTarget = new Vec3(
			targetX - this.m_20185_(),
			0,
			targetZ - this.m_20189_()
		);

		double distance = toTarget.m_82553_();
		Vec3 desiredVelocity = Vec3.f_82478_;

		// Below 0.001 blocks from the target, normalizing is skipped and only the forward bias
		// remains.
		if (distance > 0.001) {
			desiredVelocity = toTarget.m_82541_().m_82490_(TORNADO_SPEED);
		}

		// Forward bias from spawn angle
		float yawRad = this.m_146908_() * 0.017453292F;
		// A yaw of 0 gives a forward vector of (0, 0, 1), and a yaw of 90 gives (-1, 0, 0).
		Vec3 initForward = new Vec3(
			-Math.sin(yawRad),
			0,
			Math.cos(yawRad)
		).m_82541_();

		desiredVelocity = desiredVelocity.m_82549_(
			initForward.m_82490_(TORNADO_FORWARD_BIAS)
		);

		Vec3 current = this.m_20184_();
		// The current velocity is combined with the desired one through m_165921_ at factor 0.075,
		// so the heading changes gradually instead of snapping.
		Vec3 newVelocity = current.m_165921_(desiredVelocity, TORNADO_ACCELERATION);

		// The desired speed can reach 0.26 + 0.025 = 0.285 when target and heading line up, which
		// is above the 0.28 cap checked below.
		double horizontalSpeed = Math.sqrt(
			newVelocity.f_82479_ * newVelocity.f_82479_
				+ newVelocity.f_82481_ * newVelocity.f_82481_
		);

		// Cap horizontal speed and drop any vertical motion
		if (horizontalSpeed > 0.28) {
			// A velocity of (0.3, 0, 0.4) has horizontal speed 0.5 and is scaled by 0.56 to
			// (0.168, 0, 0.224).
			double scale = 0.28 / horizontalSpeed;
			newVelocity = new Vec3(
				newVelocity.f_82479_ * scale,
				0,
				newVelocity.f_82481_ * scale
			);
		} else {
			newVelocity = new Vec3(
				newVelocity.f_82479_,
				0,
				newVelocity.f_82481_
			);
		}

		this.m_20256_(newVelocity);
		// Velocity is stored before the move, so the next call blends from this capped value.
		this.m_6478_(MoverType.SELF, newVelocity);
	}

	// ── Cyclone dust ────────────────────────────────────────────────────────
	//
	// Particles orbit around the tornado center (this.m_20185_/m_20189_).
	// Each particle is offset to a random angle and radius within the
	// cyclone body, then given velocity that blends:
	//
	//   Tangential  — perpendicular to the radial direction → swirl
	//   Inward      — component pointing back toward the center  → pull inward
	//   Upward      — small updraft so clouds rise
	//
	// Net effect: each dust particle spirals slowly toward the cyclone core
	// while rising.

	private void spawnStormDust() {
		if (!this.m_9236_().f_46443_) return;

		// Five particles plus the value of m_188503_(4).
		int count = 5 + this.f_19796_.m_188503_(4);

		for (int i = 0; i < count; i++) {
			// ── Random cyclone body position ─────────────────────────────
			// Particles emerge between 10% and 90% of a 2.5 block radius.
			double angle  = this.f_19796_.m_188500_() * Math.PI * 2.0;
			// With random draws from 0 to 1, the radius runs from 0.25 to 2.25 blocks, and the
			// height runs from 0.1 to 1.5 blocks above the entity.
			double radius = 2.5 * (0.10 + this.f_19796_.m_188500_() * 0.80);
			double height = 0.10 + this.f_19796_.m_188500_() * 1.40;

			double px = this.m_20185_() + Math.cos(angle) * radius;
			double py = this.m_20186_() + height;
			double pz = this.m_20189_() + Math.sin(angle) * radius;

			// ── Velocity: tangential + slight inward + upward ───────────
			// Tangential unit vector: perpendicular to the radial direction
			// in the XZ plane, so the particle rotates around the center.
			double tangentX = -Math.sin(angle);
			double tangentZ =  Math.cos(angle);

			// Inward unit vector: toward the cyclone center.
			double inwardX = -Math.cos(angle);
			double inwardZ = -Math.sin(angle);

			// Push inward (slowly) so clouds converge toward the core.
			double rotationSpeed = 0.05 + this.f_19796_.m_188500_() * 0.08;
			double inwardSpeed   = 0.001 + this.f_19796_.m_188500_() * 0.020;

			// At angle 0 the particle sits on +X, the tangent is (0, 1) and inward is (-1, 0), so
			// it moves toward +Z and drifts slightly back toward the centre.
			double vx = tangentX * rotationSpeed + inwardX * inwardSpeed;
			double vz = tangentZ * rotationSpeed + inwardZ * inwardSpeed;
			double vy = 0.003 + this.f_19796_.m_188500_() * 0.027;  // slow updraft

			// Pale yellow with slight tonal variation
			this.m_9236_().m_7106_(
				new DustParticleOptions(
					1.0F,
					(245 + this.f_19796_.m_188503_(10)) / 255.0F,
					(160 + this.f_19796_.m_188503_(61)) / 255.0F,
					0.01f + this.f_19796_.m_188501_() * 0.025f,
					DustParticle.PhysicsType.CONSTANT
				),
				px, py, pz,
				vx, vy, vz
			);
		}
	}

	/**
	 * These defaults apply until the constructor or the tag reader overwrite them.
	 */
	protected void m_8097_() {
		this.f_19804_.m_135372_(DAMAGE, 0.0f);
		this.f_19804_.m_135372_(LIFESPAN, 100);
		this.f_19804_.m_135372_(CASTER, -1);
	}

	/**
	 * Missing keys come back as zero values. A loaded lifespan of 0 is reset to 60 only if
	 * f_19797_ is 1 on the next call, and otherwise it is removed after that call.
	 */
	protected void m_7378_(CompoundTag compound) {
		this.setDamage(compound.m_128457_("Damage"));
		this.setLifespan(compound.m_128451_("Lifespan"));

		// Only the UUID is restored; the entity itself is found later by getOwner. The origin and
		// phases are not stored, so after loading the motion restarts around the current position
		// with zero phases.
		if (compound.m_128403_("Owner")) {
			this.ownerUUID = compound.m_128342_("Owner");
		}
	}

	protected void m_7380_(CompoundTag compound) {
		compound.m_128350_("Damage", this.getDamage());
		compound.m_128405_("Lifespan", this.getLifespan());

		// Nothing is written for Owner when no owner was ever set, so a reload keeps damaging
		// without sparing anyone.
		if (this.ownerUUID != null) {
			compound.m_128362_("Owner", this.ownerUUID);
		}
	}
}
