/*
 * Holds the electrocute damage-type key and turns it into damage sources for a given level.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.WwMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class EFRDamageTypes {
    public static final ResourceKey<DamageType> ELECTROCUTE = ResourceKey.m_135785_(Registries.f_268580_, WwMod.identifier("electrocute"));

    public static DamageSource electrocute(Level level) {
        // Each call looks the type up in the given level's registries, under the same registry key
        // that ELECTROCUTE was built with.
        return new DamageSource(level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(ELECTROCUTE));
    }
}
