// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.AbstractArrow (flight with gravity, turning to its motion, entity and ground hits).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    protected int f_36704_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        boolean noPhysics = this.m_36797_();
        Entity owner = this.m_19749_();
        if (!this.leftOwner && (owner == null || !owner.m_20191_().m_82381_(this.m_20191_().m_82400_(1.0D)))) this.leftOwner = true;
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            Vec3 motion = this.m_20184_();
            this.m_146922_((float) (Mth.m_14136_(motion.x, motion.z) * (180F / (float) Math.PI)));
            this.m_146926_((float) (Mth.m_14136_(motion.y, motion.m_165924_()) * (180F / (float) Math.PI)));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }
        if (this.f_36703_ && !noPhysics) {
            if (++this.f_36704_ >= 1200) this.m_146870_();
            return;
        }
        Vec3 from = this.m_20182_();
        Vec3 motion = this.m_20184_();
        Vec3 to = from.m_82549_(motion);
        if (!noPhysics) {
            EntityHitResult hit = this.findHitEntity(from, to);
            if (hit != null) {
                this.m_6532_(hit);
                this.f_19812_ = true;
            } else if (to.y < this.m_9236_().groundBelow(to.x, from.y, to.z)) {
                double ground = this.m_9236_().groundBelow(to.x, from.y, to.z);
                Vec3 at = new Vec3(to.x, ground, to.z);
                this.m_6034_(at.x, at.y, at.z);
                this.m_6532_(new BlockHitResult(at, Direction.UP, BlockPos.m_274446_(at).m_7495_(), false));
                return;
            }
        }
        motion = this.m_20184_();
        // yaw and pitch follow the motion (turned back for an arrow without physics), eased from last tick's
        this.m_146922_((float) (Mth.m_14136_(noPhysics ? -motion.x : motion.x, noPhysics ? -motion.z : motion.z) * (180F / (float) Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(motion.y, motion.m_165924_()) * (180F / (float) Math.PI)));
        this.m_146926_(m_37273_(this.f_19860_, this.m_146909_()));
        this.m_146922_(m_37273_(this.f_19859_, this.m_146908_()));
        this.m_6034_(this.m_20185_() + motion.x, this.m_20186_() + motion.y, this.m_20189_() + motion.z);
        float drag = 0.99F;
        // No water drag here, while Minecraft's arrow keeps 0.6 of its speed per tick in water
        // instead of 0.99.
        Vec3 slowed = motion.m_82490_(drag);
        if (!this.m_20068_() && !noPhysics) slowed = slowed.m_82520_(0.0D, -0.05D, 0.0D);
        this.m_20256_(slowed);
    }

    private EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB sweep = this.m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0D);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : this.m_9236_().m_6249_(this, sweep, this::m_5603_)) {
            var clip = e.m_20191_().m_82400_(0.3D).m_82371_(from, to);
            if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                }
            }
        }
        return best == null ? null : new EntityHitResult(best);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // Speed times two, at least 2 and not rounded up: speed 0.5 still deals 2; Minecraft
        // multiplies speed by base damage, rounds up and adds crits.
        float damage = (float) Math.max(2.0D, this.m_20184_().m_82553_() * 2.0D);
        Entity owner = this.m_19749_();
        // Minecraft's arrow is discarded after any successful hurt; here a non-living target that
        // takes damage makes the arrow bounce back.
        if (target.m_6469_(this.m_269291_().m_269104_(this, owner == null ? this : owner), damage) && target instanceof LivingEntity) {
            this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        this.m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
        // Pitch is fixed at 1.2 here; Minecraft divides 1.2 by a random 0.9 to 1.1.
        this.m_5496_(this.m_7239_(), 1.0F, 1.2F);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    protected SoundEvent m_7239_() { return SoundEvents.f_11685_; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", this.f_36703_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36703_ = tag.m_128471_("inGround");
    }

    public void m_36790_(boolean noPhysics) { this.f_19794_ = noPhysics; }

    public boolean m_36797_() { return this.f_19794_; }

    protected abstract ItemStack m_7941_();

    protected boolean m_142470_(Player player) { return false; }
}
