/*
 * Runs the beam as an entity that recomputes its end point every tick from its synced yaw and
 * pitch. Each tick first keeps last tick's end for the renderer to interpolate from, looks up the
 * caster by its synced ID when the field is empty, and on the server ends the beam once the caster
 * is gone or dead or the duration has passed. Both sides then march the beam out to its end.
 * Clients only spray snowflakes there, while the server hurts each living entity the segment
 * crosses except the caster and its allies.
 */
package com.dorlatix.brezseries.common.entity.projectile;

import com.dorlatix.brezseries.init.ModParticles;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

// the frost beam of WRATH_OF_THE_FROST_ANCIENT: from its position along yaw/pitch (radians; yaw 0 = +x) until it meets the ground,
// for its duration; it hurts the living entities it passes through. The caster's animation re-aims it each tick.
public class Frost_LaserBeam_Entity extends Entity {
    /**
     * Longest reach in blocks; the end-point march stops here.
     */
    public static final double RADIUS = 30.0D;
    /**
     * Entity ID of the caster, −1 until setCasterID is called; clients and a server copy without
     * the caster object find the caster through it.
     */
    private static final EntityDataAccessor<Integer> CASTER = SynchedEntityData.m_135353_(Frost_LaserBeam_Entity.class, EntityDataSerializers.f_135028_);
    /**
     * Angles in radians, synced so clients compute the same end point as the server.
     */
    private static final EntityDataAccessor<Float> YAW = SynchedEntityData.m_135353_(Frost_LaserBeam_Entity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> PITCH = SynchedEntityData.m_135353_(Frost_LaserBeam_Entity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DURATION = SynchedEntityData.m_135353_(Frost_LaserBeam_Entity.class, EntityDataSerializers.f_135028_);

    /**
     * Held only in memory and filled from CASTER whenever it is null.
     */
    private LivingEntity caster;
    /**
     * Flat hit damage; hpDamage is a percentage of the target's max health, and the bonus it adds
     * is capped at this value.
     */
    private float damage;
    private float hpDamage;
    /**
     * Current end point, public for the renderer, which interpolates from the prev fields to
     * these.
     */
    public double collidePosX;
    public double collidePosY;
    public double collidePosZ;
    public double prevCollidePosX;
    public double prevCollidePosY;
    public double prevCollidePosZ;

    public Frost_LaserBeam_Entity(EntityType<? extends Frost_LaserBeam_Entity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public Frost_LaserBeam_Entity(EntityType<? extends Frost_LaserBeam_Entity> type, Level level, LivingEntity caster, double x, double y, double z,
                                  float yaw, float pitch, int duration, float damage, float hpDamage) {
        this(type, level);
        this.caster = caster;
        this.damage = damage;
        this.hpDamage = hpDamage;
        this.setYaw(yaw);
        this.setPitch(pitch);
        this.setDuration(duration);
        this.m_6034_(x, y, z);
        // Position and aim are set first because the march reads them; the end is then copied into
        // the prev fields so the first frame doesn't interpolate from the world origin.
        this.calculateEndPos();
        this.prevCollidePosX = this.collidePosX;
        this.prevCollidePosY = this.collidePosY;
        this.prevCollidePosZ = this.collidePosZ;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(CASTER, -1);
        this.f_19804_.m_135372_(YAW, 0.0F);
        this.f_19804_.m_135372_(PITCH, 0.0F);
        this.f_19804_.m_135372_(DURATION, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Saved before the recompute below, so prev and current ends bracket one tick of movement.
        this.prevCollidePosX = this.collidePosX;
        this.prevCollidePosY = this.collidePosY;
        this.prevCollidePosZ = this.collidePosZ;

        // Clients build the beam through the entity type and never get the caster object, so both
        // sides look it up by synced ID.
        if (this.caster == null && this.m_9236_().m_6815_(this.getCasterID()) instanceof LivingEntity living) {
            this.caster = living;
        }
        // Only the server removes the beam; clients lose it when the server's removal reaches
        // them.
        if (!this.m_9236_().f_46443_ && (this.caster == null || !this.caster.m_6084_() || this.f_19797_ > this.getDuration())) {
            this.m_146870_();
            return;
        }

        // Recomputed on both sides, so the client's end follows the synced aim without the end
        // itself being sent.
        this.calculateEndPos();
        if (this.m_9236_().f_46443_) {
            // Two snowflakes per tick at the end, rising at 0.1 with up to ±0.1 sideways drift;
            // the return keeps damage on the server only.
            for (int i = 0; i < 2; i++) {
                this.m_9236_().m_7106_(ModParticles.SNOWFLAKE.get(), this.collidePosX, this.collidePosY, this.collidePosZ,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.2D, 0.1D, (this.f_19796_.m_188500_() - 0.5D) * 0.2D);
            }
            return;
        }
        // Damage is dealt on every tick that a target stays in the beam; the target's own hurt
        // handling decides which of these hits land.
        for (LivingEntity target : this.getHitEntities()) {
            // The caster is non-null here, because the server check above has already returned for
            // a null caster.
            if (target == this.caster || this.caster.m_7307_(target)) {
                continue;
            }
            // Bonus is min(damage, maxHealth × hpDamage %): with damage 6 and hpDamage 5, a
            // 40-health target takes 6 + 2 = 8, and a 200-health one takes 6 + min(6, 10) = 12.
            target.m_6469_(this.m_269291_().m_269104_(this, this.caster), this.damage + Math.min(this.damage, target.m_21233_() * this.hpDamage * 0.01F));
        }
    }

    public Vec3 getDirection() {
        double yaw = this.getYaw();
        double pitch = this.getPitch();
        // Unit vector: yaw turns about the vertical from +x toward +z and pitch lifts it, so yaw
        // π/2 with pitch 0 gives (0, 0, 1).
        return new Vec3(Math.cos(yaw) * Math.cos(pitch), Math.sin(pitch), Math.sin(yaw) * Math.cos(pitch));
    }

    // the beam runs RADIUS blocks, or to the first solid block on its way
    private void calculateEndPos() {
        Vec3 start = this.m_20182_();
        Vec3 dir = this.getDirection();
        double length = 0.0D;
        // The march steps 0.25 blocks at a time from the start until a sample's block isn't empty,
        // so the end lands inside the first such block to within a quarter block; if the start
        // block itself isn't empty, the length is 0.
        while (length < RADIUS && this.m_9236_().m_46859_(BlockPos.m_274561_(start.f_82479_ + dir.f_82479_ * length, start.f_82480_ + dir.f_82480_ * length, start.f_82481_ + dir.f_82481_ * length))) {
            length += 0.25D;
        }
        Vec3 end = start.m_82549_(dir.m_82490_(Math.min(length, RADIUS)));
        this.collidePosX = end.f_82479_;
        this.collidePosY = end.f_82480_;
        this.collidePosZ = end.f_82481_;
    }

    private List<LivingEntity> getHitEntities() {
        Vec3 start = this.m_20182_();
        Vec3 end = new Vec3(this.collidePosX, this.collidePosY, this.collidePosZ);
        // The start-to-end box grown by 1 gathers candidates; a living candidate counts only if
        // the segment passes through its hitbox grown by 0.3.
        return this.m_9236_().m_6443_(LivingEntity.class, new AABB(start, end).m_82400_(1.0D),
                target -> target.m_6084_() && target.m_20191_().m_82400_(0.3D).m_82371_(start, end).isPresent());
    }

    public float getYaw() {
        return this.f_19804_.m_135370_(YAW);
    }

    /**
     * The setters write synced data, so changes to aim and duration reach clients.
     */
    public void setYaw(float yaw) {
        this.f_19804_.m_135381_(YAW, yaw);
    }

    public float getPitch() {
        return this.f_19804_.m_135370_(PITCH);
    }

    public void setPitch(float pitch) {
        this.f_19804_.m_135381_(PITCH, pitch);
    }

    public int getDuration() {
        return this.f_19804_.m_135370_(DURATION);
    }

    public void setDuration(int duration) {
        this.f_19804_.m_135381_(DURATION, duration);
    }

    public int getCasterID() {
        return this.f_19804_.m_135370_(CASTER);
    }

    public void setCasterID(int id) {
        this.f_19804_.m_135381_(CASTER, id);
    }

    /**
     * Caster and end points aren't saved; the end is recomputed on the next tick.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setDuration(compound.m_128451_("Duration"));
        this.setYaw(compound.m_128457_("Yaw"));
        this.setPitch(compound.m_128457_("Pitch"));
        this.damage = compound.m_128457_("Damage");
        this.hpDamage = compound.m_128457_("HpDamage");
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("Duration", this.getDuration());
        compound.m_128350_("Yaw", this.getYaw());
        compound.m_128350_("Pitch", this.getPitch());
        compound.m_128350_("Damage", this.damage);
        compound.m_128350_("HpDamage", this.hpDamage);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
