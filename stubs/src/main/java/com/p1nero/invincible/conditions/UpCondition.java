// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.UpCondition (true while the player's client holds the forward key).
package com.p1nero.invincible.conditions;

import java.util.List;

import com.p1nero.invincible.gameassets.InvincibleSkillDataKeys;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class UpCondition implements Condition<ServerPlayerPatch> {
    @Override
    public Condition<ServerPlayerPatch> read(CompoundTag tag) { return this; }

    @Override
    public CompoundTag serializePredicate() { return new CompoundTag(); }

    @Override
    public boolean predicate(ServerPlayerPatch patch) {
        SkillDataManager data = patch.getSkill(SkillSlots.WEAPON_INNATE).getDataManager();
        return data.hasData(InvincibleSkillDataKeys.UP) && data.getDataValue(InvincibleSkillDataKeys.UP);
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) { return null; }
}
