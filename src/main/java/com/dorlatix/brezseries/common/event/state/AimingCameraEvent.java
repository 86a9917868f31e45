/*
 * Eases a field-of-view multiplier toward 0.9 while AIMING is set and back toward 1.0 otherwise.
 * It steps the multiplier once per client tick and applies it whenever the FOV is computed.
 */
package com.dorlatix.brezseries.common.event.state;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 瞄准镜相机效果：切换时 FOV 平滑缩小/恢复。
 * Entirely client-side FOV interpolation; AIMING state is
 *    controlled locally by Special1KeyHandler; ViewportEvent.ComputeFov is a client-only Forge event.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "efm_retaliation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AimingCameraEvent {
    /**
     * Written by Special1KeyHandler and read here each tick to pick the target.
     */
    public static boolean AIMING = false;
    private static float currentFov = 1.0F;
    private static final float NORMAL_FOV = 1.0F;
    private static final float AIM_FOV = 0.9F;
    private static final float LERP_SPEED = 0.2F;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no player, the multiplier stays where it was until a player exists again.
        if (mc.f_91074_ == null) return;

        float target = AIMING ? AIM_FOV : NORMAL_FOV;
        currentFov = Mth.m_14179_(LERP_SPEED, currentFov, target);
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // FOV 接近正常值时不干预
        if (!AIMING && Math.abs(currentFov - NORMAL_FOV) < 0.001F) return;

        // Multiplies rather than replaces the incoming value, so a 70 degree FOV at a 0.9
        // multiplier becomes 63.
        event.setFOV(event.getFOV() * currentFov);
    }
}
