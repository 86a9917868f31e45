// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.CooldownCondition (true while the innate skill is off cooldown).
package com.p1nero.invincible.conditions;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CooldownCondition implements Condition<ServerPlayerPatch> {
    @Override
    public boolean predicate(ServerPlayerPatch patch) { return patch.getSkill(SkillSlots.WEAPON_INNATE).getCooldown() <= 0; }
}
