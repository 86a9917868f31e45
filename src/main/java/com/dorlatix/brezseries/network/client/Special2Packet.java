/*
 * Carries no payload, since encode writes nothing and decode builds an empty instance. Its server
 * handler checks whether the sender is holding a LeviathanAxeItem. If so, it either only marks the
 * player when that player's id is in LeviathanAxeProjectile.HIDDEN_AXE, or spends stamina to play
 * LeviathanAxeAnims.FROST_AWAKEN. In every other case the player is simply marked.
 */
package com.dorlatix.brezseries.network.client;

import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.dorlatix.brezseries.common.item.LeviathanAxeItem;
import com.dorlatix.brezseries.gameasset.animations.weapons.LeviathanAxeAnims;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class Special2Packet {

    public static void encode(Special2Packet msg, FriendlyByteBuf buf) {
    }

    public static Special2Packet decode(FriendlyByteBuf buf) {
        return new Special2Packet();
    }

    public static void handle(Special2Packet msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
            if(player.m_21205_().m_41720_() instanceof LeviathanAxeItem){
                // When the sender's id is listed in HIDDEN_AXE, the player is marked and the
                // handler stops, so no stamina is spent and no animation plays.
                if(LeviathanAxeProjectile.HIDDEN_AXE.contains(player.m_20148_())){
                    player.f_19812_ = true;
                    player.f_19864_ = true;
                    return;
                }
                // The action needs 6 stamina. At 5.5 the handler returns here without marking the
                // player; at 8 it goes on, leaves 2 and plays FROST_AWAKEN. A null patch skips
                // both checks, so the player is marked but no animation plays.
                if(patch != null && patch.getStamina() < 6){
                    return;
                }
                if(patch != null) {
                    patch.setStamina(patch.getStamina() - 6);
                    patch.playAnimationSynchronized(LeviathanAxeAnims.FROST_AWAKEN, 0.0F);
                }
            }
            // mark the player so its state is synced to the client
            player.f_19812_ = true;
            player.f_19864_ = true;
        });
        ctx.get().setPacketHandled(true);
    }
}
