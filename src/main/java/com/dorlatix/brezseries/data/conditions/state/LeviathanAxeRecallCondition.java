/*
 * Passes on the server when the player's persistent data holds a leviathanaxe_recaller UUID that
 * resolves in the current ServerLevel to a live LeviathanAxeProjectile not in state 5. Every
 * failed step, including running on a client level, returns false.
 */
package com.dorlatix.brezseries.data.conditions.state;

import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LeviathanAxeRecallCondition implements Condition<PlayerPatch<?>> {

    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            CompoundTag tag = player.getPersistentData();
            if (!tag.m_128403_("efm_retaliation:leviathanaxe_recaller")) { return false;}
            UUID uuid = tag.m_128342_("efm_retaliation:leviathanaxe_recaller");
            Entity entity = serverLevel.m_8791_(uuid);
            // An entity of another type under that UUID, or none at all, fails this instanceof
            // check.
            if (!(entity instanceof LeviathanAxeProjectile axe_proj)) {return false;}
            // State 5 blocks the recall even while the axe is alive.
            return axe_proj.m_6084_() && axe_proj.getState() != 5;
        }
        return false;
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
