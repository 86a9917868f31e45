/*
 * Queues five status effects on one deferred register, each built from its effect class's
 * no-argument constructor reference. Nothing is created when these fields are initialised. The
 * effects only exist once REGISTRY has been attached to the mod event bus and the registry event
 * has fired. Reading a field's get() before then is not valid.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.common.effects.BerserkRageEffect;
import com.dorlatix.brezseries.common.effects.ElectrocuteEffect;
import com.dorlatix.brezseries.common.effects.FrostAwakenEffect;
import com.dorlatix.brezseries.common.effects.FrostedEffect;
import com.dorlatix.brezseries.common.effects.StunnedEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

//效果注册
public class EFRModEffect {
        /**
         * Every effect below shares this namespace. The namespace plus each register name forms
         * the effect's full id, for example efm_retaliation:stunned.
         */
        public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "efm_retaliation");

    //霜界觉醒效果
        public static final RegistryObject<MobEffect> EFFECTFROST_AWAKEN = REGISTRY.register("frost_awaken", FrostAwakenEffect::new);
    //冰冻效果
        public static final RegistryObject<MobEffect> EFFECTFROSTED = REGISTRY.register("frosted", FrostedEffect::new);
    //眩晕效果
        public static final RegistryObject<MobEffect> EFFECT_STUNNED = REGISTRY.register("stunned", StunnedEffect::new);
    //电击效果
        public static final RegistryObject<MobEffect> EFFECT_ELECTROCUTE = REGISTRY.register("electrocute", ElectrocuteEffect::new);
    //狂暴效果
        public static final RegistryObject<MobEffect> EFFECT_BERSERK_RAGE = REGISTRY.register("berserk_rage",BerserkRageEffect::new);
}
