/*
 * Client-only handlers. One cancels the first-person hand render when the held item is a Leviathan
 * axe or Draupnir spear and the local player's UUID is in that weapon's set. The other sums the
 * shake of nearby shake entities and swings the camera by the total.
 */
package com.dorlatix.brezseries.common.event;

import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.common.item.DraupnirSpearItem;
import com.dorlatix.brezseries.common.item.LeviathanAxeItem;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端：投出武器的玩家手中不再显示该武器；屏幕抖动实体带动镜头。
 */
@Mod.EventBusSubscriber(modid = "efm_retaliation", value = Dist.CLIENT)
public class EFRetaClientModEvent {

    public static class ClientLeviathanData {
        /**
         * Concurrent key sets, so they can be changed from one thread while the render thread
         * reads them.
         */
        public static final Set<UUID> HIDDEN_PLAYERS = ConcurrentHashMap.newKeySet();
    }

    public static class ClientDraupnirSpearData {
        public static final Set<UUID> HIDDEN_PLAYERS = ConcurrentHashMap.newKeySet();
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        Item item = event.getItemStack().m_41720_();
        // Only the local player's UUID is checked, since this event draws that player's own hands.
        if (item instanceof LeviathanAxeItem && ClientLeviathanData.HIDDEN_PLAYERS.contains(player.m_20148_())
                || item instanceof DraupnirSpearItem && ClientDraupnirSpearData.HIDDEN_PLAYERS.contains(player.m_20148_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        float partialTicks = (float) event.getPartialTick();
        float shake = 0.0F;
        // Shake entities whose boxes meet the player's box grown by 32 blocks are summed, and the
        // total is capped at 1.
        for (ScreenShakeEntity e : player.m_9236_().m_45976_(ScreenShakeEntity.class, player.m_20191_().m_82400_(32.0))) {
            shake += e.getShakeAmount(player, partialTicks);
        }
        shake = Math.min(shake, 1.0F);
        if (shake <= 0.0F) return;
        float ticks = player.f_19797_ + partialTicks;
        // Each axis swings by up to 25 degrees times the shake, each on its own cosine frequency
        // (3, 5 and 4 radians per tick) and phase, so the axes don't move in step; a shake of 0.15
        // moves each axis by at most 3.75 degrees.
        event.setPitch(event.getPitch() + shake * (float) Math.cos(ticks * 3.0F + 2.0F) * 25.0F);
        event.setYaw(event.getYaw() + shake * (float) Math.cos(ticks * 5.0F + 1.0F) * 25.0F);
        event.setRoll(event.getRoll() + shake * (float) Math.cos(ticks * 4.0F) * 25.0F);
    }
}
