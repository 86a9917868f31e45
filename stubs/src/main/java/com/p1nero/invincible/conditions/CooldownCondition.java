// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.CooldownCondition (true while the innate skill is off cooldown).
package com.p1nero.invincible.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CooldownCondition implements Condition<ServerPlayerPatch> {
    @Override
    public Condition<ServerPlayerPatch> read(CompoundTag tag) { return this; }

    @Override
    public CompoundTag serializePredicate() { return new CompoundTag(); }

    @Override
    public boolean predicate(ServerPlayerPatch patch) { return patch.getSkill(SkillSlots.WEAPON_INNATE).getCooldown() <= 0; }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) { return null; }
}
