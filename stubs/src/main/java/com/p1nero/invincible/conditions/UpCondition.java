// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.UpCondition (true while the player's client holds the forward key).
package com.p1nero.invincible.conditions;

import com.p1nero.invincible.gameassets.InvincibleSkillDataKeys;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class UpCondition implements Condition<ServerPlayerPatch> {
    @Override
    public boolean predicate(ServerPlayerPatch patch) {
        SkillDataManager data = patch.getSkill(SkillSlots.WEAPON_INNATE).getDataManager();
        return data.hasData(InvincibleSkillDataKeys.UP) && data.getDataValue(InvincibleSkillDataKeys.UP);
    }
}
