/*
 * Runs a timed spear barrage. On the server this entity drops DraupnirSpearProjectile instances at
 * random points over a 15-wide, 8-deep rectangle ahead of its yaw, counting them in spawnedSpears
 * until MAX_SPEARS or LIFETIME removes it. On the client it scatters particles over the same
 * rectangle. The owner is kept both as a reference and as a UUID; only the UUID, spear damage and
 * count go into the tag, and getOwner re-resolves the reference on the server when it is missing.
 */
package com.dorlatix.brezseries.common.entity.effect;

import com.dorlatix.brezseries.client.particle.options.LineParticleOptions;
import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
import com.dorlatix.brezseries.init.EFRModEntities;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class DraupnirArtilleryEntity extends Entity {
    private static final int LIFETIME = 80;
    private static final int FIRE_INTERVAL = 3;
    private static final int START_DELAY = 4;
    private static final int MAX_SPEARS = 26;
    private static final double AREA_WIDTH = 15.0D;
    private static final double AREA_LENGTH = 8.0D;
    private static final double MIN_HEIGHT = 3.5D;
    private static final double MAX_HEIGHT = 7.0D;
    private static final double MIN_SPEED = 0.9D;
    private static final double MAX_SPEED = 1.35D;
    private static final double MAX_HORIZONTAL_DRIFT = 0.12D;

    /**
     * Base damage per spear; the owner's attribute share is added on top in spawnSpear.
     */
    private float spearDamage = 4.0F;
    /**
     * Counts firing attempts rather than live spears, since the tick code increments it even when
     * spawnSpear returns early.
     */
    private int spawnedSpears = 0;

    private UUID ownerUUID;
    @Nullable
    private LivingEntity owner;

    public DraupnirArtilleryEntity(EntityType<? extends DraupnirArtilleryEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public DraupnirArtilleryEntity(Level level, LivingEntity owner, double x, double y, double z, float yaw, float damage) {
        this(EFRModEntities.DRAUPNIR_ARTILLERY.get(), level);
        this.owner = owner;
        this.ownerUUID = owner.m_20148_();
        this.spearDamage = damage;
        
        this.m_6034_(x, y, z);
        this.m_146922_(yaw);
        this.m_146926_(0.0F);
        this.f_19859_ = yaw;
        this.f_19860_ = 0.0F;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Fires at counter values 4, 7, 10 and so on; the 26th spear comes at 4 + 25 × 3 = 79,
            // so the count check below normally removes the entity one value before LIFETIME.
            if (this.f_19797_ >= START_DELAY && (this.f_19797_ - START_DELAY) % FIRE_INTERVAL == 0 && this.spawnedSpears < MAX_SPEARS) {
                this.spawnSpear();
                this.spawnedSpears++;
            }

            if (this.spawnedSpears >= MAX_SPEARS) {
                this.m_146870_();
                return;
            }
            // Fallback end for a barrage whose schedule has not yet reached MAX_SPEARS.
            if (this.f_19797_ >= LIFETIME) {
                this.m_146870_();
            }
        }
        
        // Particles are client-side only, so spear spawning and removal never run here.
        if (this.m_9236_().f_46443_) {
            this.spawnArtilleryParticles();
        }
    }

    private void spawnSpear() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity owner = this.getOwner();
        // A missing or no-longer-alive owner ends the barrage at the next firing attempt instead
        // of spawning spears without one.
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }

        float yawRad = this.m_146908_() * ((float) Math.PI / 180F);
        // Yaw 0 gives forward (0, 0, 1) and right (-1, 0, 0), since right is forward turned a
        // quarter around the vertical axis.
        Vec3 forward = new Vec3(-Math.sin(yawRad), 0.0D, Math.cos(yawRad)).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82541_();

        // The side offset is centred on the entity while the forward offset only extends ahead; a
        // side draw of 0.25 gives (0.25 - 0.5) × 15 = -3.75, and the two jitter lines add a
        // further spread scaled by 0.8 sideways and 0.5 forward.
        double sideOffset = (this.f_19796_.m_188500_() - 0.5D) * AREA_WIDTH;
        double forwardOffset = this.f_19796_.m_188500_() * AREA_LENGTH;
        sideOffset += (this.f_19796_.m_188500_() - 0.5D) * 0.8D;
        forwardOffset += (this.f_19796_.m_188500_() - 0.5D) * 0.5D;

        Vec3 groundPosition = this.m_20182_()
                .m_82549_(forward.m_82490_(forwardOffset))
                .m_82549_(right.m_82490_(sideOffset));
        // A draw of 0.5 places the spear 3.5 + 0.5 × 3.5 = 5.25 above the chosen ground point.
        double height = MIN_HEIGHT + this.f_19796_.m_188500_() * (MAX_HEIGHT - MIN_HEIGHT);
        Vec3 spawnPosition = groundPosition.m_82520_(0.0D, height, 0.0D);

        double speed = MIN_SPEED + this.f_19796_.m_188500_() * (MAX_SPEED - MIN_SPEED);
        // Drift is small next to the downward speed, so spears fall almost vertically; with speed
        // 1.0 and side drift 0.1 the velocity is right × 0.1 plus a tiny forward part minus (0,
        // 1.0, 0).
        double driftSide = (this.f_19796_.m_188500_() - 0.5D) * 2.0D * MAX_HORIZONTAL_DRIFT;
        double driftForward = (this.f_19796_.m_188500_() - 0.5D) * 0.04D;
        Vec3 velocity = right.m_82490_(driftSide)
                .m_82549_(forward.m_82490_(driftForward))
                .m_82520_(0.0D, -speed, 0.0D);

        // With spearDamage 4 and an owner attribute value of 10, each spear gets 4 + 10 × 0.1 =
        // 5.0.
        float damage = (float) owner.m_21133_(Attributes.f_22281_);
        DraupnirSpearProjectile spear = new DraupnirSpearProjectile(serverLevel, owner, this.spearDamage + damage * 0.1F, 2);
        spear.m_6034_(spawnPosition.f_82479_, spawnPosition.f_82480_, spawnPosition.f_82481_);
        // Yaw and pitch come from the velocity so the spear points along its path; for velocity
        // (0.1, -1.0, 0) yaw is 0 - 90 = -90 and pitch is atan2(-1.0, 0.1), about -84.3 degrees.
        spear.m_146922_((float) Math.toDegrees(Math.atan2(velocity.f_82481_, velocity.f_82479_)) - 90.0F);
        double horizontalSpeed = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
        spear.m_146926_((float) Math.toDegrees(Math.atan2(velocity.f_82480_, horizontalSpeed)));
        // Copies the new yaw and pitch into f_19859_ and f_19860_ so both pairs match before the
        // spear is added to the level.
        spear.f_19859_ = spear.m_146908_();
        spear.f_19860_ = spear.m_146909_();
        spear.setState(2);
        spear.m_20256_(velocity);
        spear.f_19812_ = true;
        serverLevel.m_7967_(spear);
        this.spawnLaunchParticle(serverLevel, spawnPosition, velocity);
    }

    private void spawnLaunchParticle(ServerLevel level, Vec3 position, Vec3 velocity) {
        Vec3 direction = velocity.m_82541_();
        float length = 1.4F + this.f_19796_.m_188501_() * 0.8F;
        float width = 0.01F + this.f_19796_.m_188501_() * 0.02F;
        int lifetime = 5 + this.f_19796_.m_188503_(5);
        // One line particle per spear, sent through the server level, with the normalised velocity
        // given in the three arguments after the count so the line follows the fall direction.
        level.m_8767_(new LineParticleOptions(1.0F, 0.94F, 0.45F, 0.72F, length, width, lifetime),
                position.f_82479_, position.f_82480_, position.f_82481_,
                1, direction.f_82479_, direction.f_82480_, direction.f_82481_, 0.0D);
    }

    private void spawnArtilleryParticles() {
        // Only even counter values emit, two particles each, lifted 0.1 to 0.3 above points drawn
        // from the same rectangle the spears use.
        if (this.f_19797_ % 2 != 0) {
            return;
        }

        float yawRad = this.m_146908_() * ((float) Math.PI / 180F);
        Vec3 forward = new Vec3(-Math.sin(yawRad), 0.0D, Math.cos(yawRad)).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82541_();

        for (int i = 0; i < 2; i++) {
            double side = (this.f_19796_.m_188500_() - 0.5D) * AREA_WIDTH;
            double forwardOffset = this.f_19796_.m_188500_() * AREA_LENGTH;
            Vec3 pos = this.m_20182_()
                    .m_82549_(forward.m_82490_(forwardOffset))
                    .m_82549_(right.m_82490_(side))
                    .m_82520_(0.0D, 0.1D + this.f_19796_.m_188500_() * 0.2D, 0.0D);
            this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0D, 0.02D, 0.0D);
        }
    }

    @Nullable
    public LivingEntity getOwner() {
        // Resolution happens only on the server; on the client, or when the UUID names an absent
        // or non-living entity, this returns the stored reference, which may be null.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity living) {
                this.owner = living;
            }
        }

        return this.owner;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        this.ownerUUID = owner.m_20148_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The owner reference is not stored, so after loading only ownerUUID is set and getOwner
        // resolves it on first use; a tag without Owner leaves ownerUUID unchanged.
        this.spearDamage = tag.m_128457_("SpearDamage");
        this.spawnedSpears = tag.m_128451_("SpawnedSpears");
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("SpearDamage", this.spearDamage);
        tag.m_128405_("SpawnedSpears", this.spawnedSpears);
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so the client can build this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_6072_() {
        return false;
    }
}
