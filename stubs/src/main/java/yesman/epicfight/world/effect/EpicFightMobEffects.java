// Stand-in for Epic Fight: yesman.epicfight.world.effect.EpicFightMobEffects.
package yesman.epicfight.world.effect;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import yesman.epicfight.main.EpicFightMod;

public class EpicFightMobEffects {
    /** Keeps its holder from being stunned. */
    public static final Supplier<MobEffect> STUN_IMMUNITY = register("stun_immunity", new MobEffect(MobEffectCategory.BENEFICIAL, 0x929292) {});

    private static Supplier<MobEffect> register(String name, MobEffect effect) {
        BuiltInRegistries.MOB_EFFECT.register(EpicFightMod.identifier(name), effect);
        return () -> effect;
    }
}
