// Stand-in for Minecraft 1.20.1: net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public Holder<DamageType> m_269150_() { return this.type; }

    public Entity m_7639_() { return this.causingEntity; }

    public Entity getEntity() { return m_7639_(); }

    public Entity m_7640_() { return this.directEntity; }

    public boolean m_276093_(ResourceKey<DamageType> key) { return ((Holder.Reference<DamageType>) this.type).m_205785_() == key; }

    public boolean is(ResourceKey<DamageType> key) { return m_276093_(key); }

    public boolean m_269533_(TagKey<DamageType> tag) { return this.type.m_203656_(tag); }

    public boolean is(TagKey<DamageType> tag) { return m_269533_(tag); }

    /**
     * Always false in this stub; Minecraft decides armor bypass by the damage type's
     * bypasses_armor tag.
     */
    public boolean bypassesArmor() { return false; }

    /** Runs once the damage has landed on the target. */
    public void afterHurt(LivingEntity target) {}

    @Override
    public String toString() {
        String name = ((Holder.Reference<DamageType>) this.type).m_205785_().m_135782_().toString();
        return this.causingEntity == null ? name : name + " (" + this.causingEntity + ")";
    }
}
