/*
 * Passes only when the held item is a LeviathanAxeItem, the special_aim_mode flag is true in
 * persistent data, and the player's UUID is not in LeviathanAxeProjectile.HIDDEN_AXE; the checks
 * run in that order and any failure returns false.
 */
package com.dorlatix.brezseries.data.conditions.state;

import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.dorlatix.brezseries.common.item.LeviathanAxeItem;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LeviAxeAimingCondition implements Condition<PlayerPatch<?>> {



    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        if (!(player.m_21205_().m_41720_() instanceof LeviathanAxeItem)) {return false;}
        if (!player.getPersistentData().m_128471_("efm_retaliation:special_aim_mode")) {return false;}
        // HIDDEN_AXE is read as a static collection on the projectile class, so membership added
        // there by other code blocks aiming here.
        if (LeviathanAxeProjectile.HIDDEN_AXE.contains(player.m_20148_())) {return false;}
        return true;
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) {
        return List.of();
    }

    @Override
    public Condition read(CompoundTag compoundTag) {
        return this;
    }

    @Override
    public CompoundTag serializePredicate() {
        return new CompoundTag();
    }
}
