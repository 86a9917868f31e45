/*
 * Passes while the innate skill's long-press flag for the target key is set and its timer lies
 * within the inherited minimum and maximum.
 */
package com.dorlatix.brezseries.data.conditions;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EFRetaLongPressCondition extends EFRetaPressTimeCondition {

	private final TargetKey targetKey;

	public EFRetaLongPressCondition(TargetKey targetKey) {
		this.targetKey = targetKey;
	}

	// True while the target key is held down and its hold time lies within [min, max] ticks.
	@Override
	public boolean predicate(ServerPlayerPatch serverPlayerPatch) {
		SkillContainer skillContainer = serverPlayerPatch.getSkill(SkillSlots.WEAPON_INNATE);
		// A player with no weapon innate skill slot never passes.
		if (skillContainer == null) {
			return false;
		}
		SkillDataManager dataManager = skillContainer.getDataManager();
		Boolean isPressing = dataManager.getDataValue(this.targetKey.keyData.longPressKey.get());
		Integer pressTime = dataManager.getDataValue(this.targetKey.keyData.timerKey.get());
		// Either value may be absent, and a null counts as failing; with a range of 10 to 40, a
		// press of 25 ticks passes and one of 41 does not.
		return Boolean.TRUE.equals(isPressing) && pressTime != null && pressTime >= this.getMin() && pressTime <= this.getMax();
	}
}
