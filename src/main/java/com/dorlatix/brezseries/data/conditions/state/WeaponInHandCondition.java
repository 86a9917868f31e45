/*
 * Passes unless the player's UUID is in LeviathanAxeProjectile.HIDDEN_AXE or a
 * leviathanaxe_recaller entry exists in persistent data. Unlike the recall condition, it has no
 * ServerLevel check and never looks up the axe entity.
 */
package com.dorlatix.brezseries.data.conditions.state;

import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class WeaponInHandCondition implements Condition<PlayerPatch<?>> {


    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        if (LeviathanAxeProjectile.HIDDEN_AXE.contains(player.m_20148_())) {return false;}
        CompoundTag tag = player.getPersistentData();
        // Only the entry's presence matters, so a stored UUID whose axe no longer exists still
        // makes this false.
        if (tag.m_128403_("efm_retaliation:leviathanaxe_recaller")) {return false;}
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
