/*
 * Toggles a client-side aiming flag from SPECIAL1 presses while the held item is a
 * LeviathanAxeItem or DraupnirSpearItem, mirroring each change to the server with Special1Packet.
 * A per-tick weapon check also forces aiming off when a valid weapon is put away.
 */
package com.dorlatix.brezseries.common.event.keybind;

import com.dorlatix.brezseries.client.keybind.EFRKeyMappings;
import com.dorlatix.brezseries.common.event.state.AimingCameraEvent;
import com.dorlatix.brezseries.common.item.DraupnirSpearItem;
import com.dorlatix.brezseries.common.item.LeviathanAxeItem;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.Special1Packet;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 特殊键1：瞄准
 * 仅当玩家主手持有 Levi Axe 或 Draupnir Spear 时，切换客户端瞄准状态并通知服务端。
 * Captures the SPECIAL1 key, checks held weapon type, toggles the
 *    client-side AimingCameraEvent.AIMING flag, and sends Special1Packet to the server.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class Special1KeyHandler {

    /**
     * Holds the previous tick's result, so the change from a valid weapon to none is caught once.
     */
    private static boolean wasValidWeapon = false;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        boolean validWeapon = player.m_21205_().m_41720_() instanceof LeviathanAxeItem
                || player.m_21205_().m_41720_() instanceof DraupnirSpearItem;

        // 武器变化时（切换或收回），立即退出瞄准
        if (!validWeapon && wasValidWeapon) {
            if (AimingCameraEvent.AIMING) {
                AimingCameraEvent.AIMING = false;
            }
            // Sent on that transition even if aiming was already off.
            EFRNetworkHandler.sendToServer(new Special1Packet(false));
        }
        wasValidWeapon = validWeapon;

        // Runs once per queued press, so two presses in one tick toggle on then off and send two
        // packets.
        while (EFRKeyMappings.SPECIAL1.m_90859_()) {
            // Without a valid weapon, presses can only end aiming; none of them starts it.
            if (!validWeapon) {
                if (AimingCameraEvent.AIMING) {
                    AimingCameraEvent.AIMING = false;
                    EFRNetworkHandler.sendToServer(new Special1Packet(false));
                }
                continue;
            }
            boolean newState = !AimingCameraEvent.AIMING;
            AimingCameraEvent.AIMING = newState;
            EFRNetworkHandler.sendToServer(new Special1Packet(newState));
        }
    }
}
