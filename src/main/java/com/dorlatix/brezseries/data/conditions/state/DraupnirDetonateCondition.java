/*
 * Checks on the server whether the player owns at least one live DraupnirSpearProjectile that is
 * not in state 4, searching a box around the player's position. On a client level the result is
 * always false, and it stores no settings.
 */
package com.dorlatix.brezseries.data.conditions.state;

import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class DraupnirDetonateCondition implements Condition<PlayerPatch<?>> {


    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            double radius = 64;
            // The box starts with zero size at the player's position and is widened through
            // m_82400_ using the radius above.
            AABB area = new AABB(player.m_20182_(), player.m_20182_()).m_82400_(radius);
            List<DraupnirSpearProjectile> spears = serverLevel.m_6443_(
                    DraupnirSpearProjectile.class, area,
                    e -> e.m_6084_() && e.getOwner() == player
            );
            // True as soon as one owned spear is alive and not in state 4
            for (DraupnirSpearProjectile spear : spears) {
                if (!spear.m_6084_() || spear.getState() == 4) continue;
                return true;
            }
            // Reached when no owned spear was found or every one was in state 4.
            return false;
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
