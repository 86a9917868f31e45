// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    protected boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    public void setOwner(Entity owner) { m_5602_(owner); }

    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) return this.cachedOwner;
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel server) return this.cachedOwner = server.m_8791_(this.ownerUUID);
        return null;
    }

    protected boolean m_5603_(Entity target) {
        // Living entities pass even when not pickable, and spectators are not excluded, unlike the
        // game.
        if (!target.m_6084_() || !target.m_6087_() && !(target instanceof net.minecraft.world.entity.LivingEntity)) return false;
        Entity owner = this.m_19749_();
        // The game rejects any entity riding in the same vehicle as the owner, not only the owner
        // itself.
        return owner == null || this.leftOwner || owner != target;
    }

    protected static float m_37273_(float from, float to) {
        while (to - from < -180.0F) from -= 360.0F;
        while (to - from >= 180.0F) from += 360.0F;
        return Mth.m_14179_(0.2F, from, to);
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) this.m_5790_(e);
        else if (result instanceof BlockHitResult b) this.m_8060_(b);
    }

    protected void m_5790_(EntityHitResult result) {}

    protected void m_8060_(BlockHitResult result) {}
}
