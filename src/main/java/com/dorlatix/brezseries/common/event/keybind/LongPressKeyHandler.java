/*
 * Measures, on the client, how many ticks each of five key mappings is held, and sends that count
 * to the server once per release. Each client tick runs trackKey for every key. trackKey keeps a
 * per-id tick counter and a last-tick down flag in two static maps, and reports through
 * sendHoldTime when a key goes from down to up.
 */
package com.dorlatix.brezseries.common.event.keybind;

import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.LongPressPacket;
import com.p1nero.invincible.client.InvincibleKeyMappings;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.client.input.EpicFightKeyMappings;

@Mod.EventBusSubscriber(Dist.CLIENT)
/**
 * Generic long-press key handler for self-defined keys.
 * Each key has its own ID.
 * Entirely client-side; monitors Minecraft KeyMapping state and
 *    sends the hold duration to the server via EFRNetworkHandler.
 */
public class LongPressKeyHandler {

    /**
     * Both maps are keyed by the id given to trackKey and are cleared whenever there is no player.
     */
    private static final Map<String, Integer> HOLD_TICKS = new HashMap<>();
    private static final Map<String, Boolean> WAS_DOWN = new HashMap<>();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            // Dropping state with no player means a key held at that moment is never reported.
            HOLD_TICKS.clear();
            WAS_DOWN.clear();
            return;
        }

        trackKey("efm_retaliation:default_key", EpicFightKeyMappings.WEAPON_INNATE_SKILL);
        trackKey("efm_retaliation:invinciblelib_key1",InvincibleKeyMappings.KEY1);
        trackKey("efm_retaliation:invinciblelib_key2",InvincibleKeyMappings.KEY2);
        trackKey("efm_retaliation:invinciblelib_key3",InvincibleKeyMappings.KEY3);
        trackKey("efm_retaliation:invinciblelib_key4",InvincibleKeyMappings.KEY4);
    }

    private static void trackKey(String keyId, KeyMapping keyMapping) {
        boolean down = keyMapping.m_90857_();
        int ticks = HOLD_TICKS.getOrDefault(keyId, 0);
        boolean wasDown = WAS_DOWN.getOrDefault(keyId, false);

        // Counts only ticks seen down: a key down for three ticks reaches 3, and on the first tick
        // up sendHoldTime gets 3 and the counter resets to 0.
        if (down) {
            ticks += 1;
            HOLD_TICKS.put(keyId, ticks);
        } else if (wasDown) {
            sendHoldTime(keyId, ticks);
            HOLD_TICKS.put(keyId, 0);
        }

        // Stored after the check so that a release is reported on a single tick only.
        WAS_DOWN.put(keyId, down);
    }

    private static void sendHoldTime(String keyId, int holdTicks) {
        EFRNetworkHandler.sendToServer(new LongPressPacket(keyId, holdTicks));
    }
}
