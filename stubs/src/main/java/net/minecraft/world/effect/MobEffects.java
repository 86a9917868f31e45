// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only two effects, where Minecraft's MobEffects has them all.
 */
public class MobEffects {
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A));
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFEFD1));
    public static final MobEffect SLOW_FALLING = f_19591_;

    private static MobEffect register(String name, MobEffect effect) {
        return BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation(name), effect);
    }
}
