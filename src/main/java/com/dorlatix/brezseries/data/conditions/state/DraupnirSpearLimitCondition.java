/*
 * Allows the action only while the player owns fewer than maxSpears live DraupnirSpearProjectiles
 * inside a box around the player's bounds, counted on the server; client levels always get false.
 * maxSpears and radius default to 8 and 100 and round-trip through read and serializePredicate.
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

public class DraupnirSpearLimitCondition implements Condition<PlayerPatch<?>> {

    private int maxSpears = 8;
    private double radius = 100;



    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // Unlike the detonate check, the box is built from the player's bounding box, not a
            // single point.
            AABB area = player.m_20191_().m_82400_(this.radius);
            List<DraupnirSpearProjectile> spears = serverLevel.m_6443_(
                    DraupnirSpearProjectile.class,
                    area,
                    spear -> spear.m_6084_() && spear.getOwner() == player
            );
            // Strictly less than: with maxSpears 8, seven owned spears pass and an eighth blocks
            // any more.
            return spears.size() < maxSpears;
        }
        return false;
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) {
        return List.of();
    }

    @Override
    public Condition read(CompoundTag tag) {
        // Missing entries reset to the field defaults, so reading an empty tag restores 8 and 100
        // even after earlier reads.
        this.maxSpears = tag.m_128441_("max_spears") ? tag.m_128451_("max_spears") : 8;
        this.radius = tag.m_128441_("radius") ? tag.m_128459_("radius") : 100.0;
        return this;
    }

    @Override
    public CompoundTag serializePredicate() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("max_spears", this.maxSpears);
        tag.m_128347_("radius", this.radius);
        return tag;
    }
}
