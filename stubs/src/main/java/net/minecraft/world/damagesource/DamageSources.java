// Stand-in for Minecraft 1.20.1: net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
    }

    public DamageSource m_269079_(ResourceKey<DamageType> key) { return new DamageSource(this.damageTypes.m_246971_(key)); }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(this.damageTypes.m_246971_(key), direct, causing); }

    /**
     * A new source each call; the game builds generic and magic once and returns that same object.
     */
    public DamageSource m_269109_() { return m_269079_(DamageTypes.f_268433_); }

    public DamageSource generic() { return m_269109_(); }

    public DamageSource m_269425_() { return m_269079_(DamageTypes.f_268515_); }

    public DamageSource magic() { return m_269425_(); }

    public DamageSource m_269104_(Entity direct, Entity causing) { return source(DamageTypes.f_268530_, direct, causing); }

    public DamageSource indirectMagic(Entity direct, Entity causing) { return m_269104_(direct, causing); }

    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.f_268464_, mob, mob); }

    public DamageSource mobAttack(LivingEntity mob) { return m_269333_(mob); }

}
