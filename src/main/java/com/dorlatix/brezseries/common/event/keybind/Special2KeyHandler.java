package com.dorlatix.brezseries.common.event.keybind;

import com.dorlatix.brezseries.client.keybind.EFRKeyMappings;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.Special2Packet;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 处理特殊键2的点击。
 * Entirely client-side; captures the SPECIAL2 key (EFRKeyMappings)
 *    with a press/release edge detector and sends Special2Packet to the server exactly once
 *    per key-down event.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class Special2KeyHandler {

    private static boolean lastPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // No phase check, so this runs in both START and END; the edge test still sends once per
        // press.
        Minecraft mc = Minecraft.m_91087_();
        // lastPressed is kept as is while there is no player.
        if (mc.f_91074_ == null) return;

        boolean pressed = EFRKeyMappings.SPECIAL2.m_90857_();
        if (pressed && !lastPressed) {
            // 按键从释放到按下
            EFRNetworkHandler.sendToServer(new Special2Packet());
        }
        lastPressed = pressed;
    }
}
