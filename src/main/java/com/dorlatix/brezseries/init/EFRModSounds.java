/*
 * Queues sound events on a deferred register. Each entry's supplier builds its SoundEvent from
 * WwMod.identifier, using the same name as the register entry. The suppliers only run after
 * REGISTRY has been attached to the mod event bus. The RegistryObject fields are therefore read
 * after registration, not when the class loads.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.WwMod;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

//音效集中注册区
public class EFRModSounds {
    /**
     * For each entry below, the register name and the name passed to WwMod.identifier are
     * identical, for example electric_zap in both. Changing one without the other makes the
     * registered name differ from the id the SoundEvent is built with.
     */
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "efm_retaliation");

    //电击通电音效
    public static final RegistryObject<SoundEvent> ELECTRIC_DISCHARGE = REGISTRY.register("electric_discharge", () -> SoundEvent.m_262824_(WwMod.identifier("electric_discharge")));
    //电击电压音效
    public static final RegistryObject<SoundEvent> ELECTRIC_ZAP = REGISTRY.register("electric_zap", () -> SoundEvent.m_262824_(WwMod.identifier("electric_zap")));
    //电击命中音效
    public static final RegistryObject<SoundEvent> ELECTRIC_IMPACT = REGISTRY.register("electric_impact", () -> SoundEvent.m_262824_(WwMod.identifier("electric_impact")));
    //卓龟（二哥、二维码）之枪-命中音效
    public static final RegistryObject<SoundEvent> DRAUPNIR_SPEAR_IMPACT = REGISTRY.register("draupnir_spear_impact", () -> SoundEvent.m_262824_(WwMod.identifier("draupnir_spear_impact")));
    //卓龟（二哥、二维码）之枪-回收音效
    public static final RegistryObject<SoundEvent> DRAUPNIR_SPEAR_RECOVER = REGISTRY.register("draupnir_spear_recover", () -> SoundEvent.m_262824_(WwMod.identifier("draupnir_spear_recover")));
    //卓龟（二哥、二维码）之枪-召唤音效
    public static final RegistryObject<SoundEvent> DRAUPNIR_CALL = REGISTRY.register("draupnir_call", () -> SoundEvent.m_262824_(WwMod.identifier("draupnir_call")));
}
