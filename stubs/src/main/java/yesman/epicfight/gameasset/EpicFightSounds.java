// Stand-in for Epic Fight: yesman.epicfight.gameasset.EpicFightSounds.
package yesman.epicfight.gameasset;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import yesman.epicfight.main.EpicFightMod;

public class EpicFightSounds {
    public static final Supplier<SoundEvent> BLADE_HIT = register("entity.hit.blade");
    public static final Supplier<SoundEvent> BLADE_RUSH_FINISHER = register("entity.hit.blade_rush_last");
    public static final Supplier<SoundEvent> BLUNT_HIT = register("entity.hit.blunt");
    public static final Supplier<SoundEvent> BLUNT_HIT_HARD = register("entity.hit.blunt_hard");
    public static final Supplier<SoundEvent> WHOOSH = register("entity.weapon.whoosh");
    public static final Supplier<SoundEvent> WHOOSH_BIG = register("entity.weapon.whoosh_hard");
    public static final Supplier<SoundEvent> GROUND_SLAM = register("entity.weapon.ground_slam");

    /**
     * Each sound is put in the registry as soon as the class loads and comes back as a plain
     * supplier, while Epic Fight's own fields are registry objects that Forge's deferred
     * registration fills later.
     */
    private static Supplier<SoundEvent> register(String name) {
        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.register(EpicFightMod.identifier(name), SoundEvent.m_262824_(EpicFightMod.identifier(name)));
        return () -> sound;
    }
}
