// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.StackCondition (true while the innate skill's stack lies in [min, max]).
package com.p1nero.invincible.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class StackCondition implements Condition<ServerPlayerPatch> {
    private final int min;
    private final int max;

    public StackCondition(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Condition<ServerPlayerPatch> read(CompoundTag tag) { return this; }

    @Override
    public CompoundTag serializePredicate() { return new CompoundTag(); }

    @Override
    public boolean predicate(ServerPlayerPatch patch) {
        int stack = patch.getSkill(SkillSlots.WEAPON_INNATE).getStack();
        return stack >= this.min && stack <= this.max;
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) { return null; }
}
