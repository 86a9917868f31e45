// Stand-in for Epic Fight: yesman.epicfight.world.damagesource.EpicFightDamageTypeTags.
package yesman.epicfight.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import yesman.epicfight.main.EpicFightMod;

public class EpicFightDamageTypeTags {
    public static final TagKey<DamageType> NO_STUN = create("no_stun");
    public static final TagKey<DamageType> BYPASS_DODGE = create("bypass_dodge");
    public static final TagKey<DamageType> GUARD_PUNCTURE = create("guard_puncture");
    public static final TagKey<DamageType> FINISHER = create("finisher");

    private static TagKey<DamageType> create(String name) { return TagKey.m_203882_(Registries.f_268580_, EpicFightMod.identifier(name)); }
}
