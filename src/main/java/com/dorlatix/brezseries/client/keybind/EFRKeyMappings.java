/*
 * Registers two client-only key bindings, defaulting to Z and C, under one shared category, when
 * the mod event bus fires the key mapping registration event.
 */
package com.dorlatix.brezseries.client.keybind;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class EFRKeyMappings {

    /**
     * Both fields stay null until registerKeys runs, so code that reads them must run only after
     * key registration.
     */
    public static KeyMapping SPECIAL1;
    public static KeyMapping SPECIAL2;

    @SubscribeEvent
    public static void registerKeys(final RegisterKeyMappingsEvent event) {
        SPECIAL1 = new KeyMapping("key.efm_retaliation.special_1", GLFW.GLFW_KEY_Z, "key.categories.efm_retaliation");
        SPECIAL2 = new KeyMapping("key.efm_retaliation.special_2", GLFW.GLFW_KEY_C, "key.categories.efm_retaliation");
        event.register(SPECIAL1);
        event.register(SPECIAL2);
    }
}
