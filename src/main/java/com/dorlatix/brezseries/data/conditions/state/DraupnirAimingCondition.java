/*
 * Passes only when the item from player.m_21205_() is a DraupnirSpearItem and the
 * efm_retaliation:special_aim_mode boolean in persistent data is true; it has no settings, so read
 * and serializePredicate carry nothing.
 */
package com.dorlatix.brezseries.data.conditions.state;

import com.dorlatix.brezseries.common.item.DraupnirSpearItem;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class DraupnirAimingCondition implements Condition<PlayerPatch<?>> {


    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        // The item check runs first, so the aim flag alone never passes while another item is
        // held.
        if (!(player.m_21205_().m_41720_() instanceof DraupnirSpearItem)) {return false;}
        if (!player.getPersistentData().m_128471_("efm_retaliation:special_aim_mode")) {return false;}
        return true;
    }
    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen gui) {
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
