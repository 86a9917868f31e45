/*
 * Decides whether a server player is holding a skill key for a number of ticks within a configured
 * range, as an Epic Fight condition. The bounds min and max are fields set by a constructor or by
 * read() from a compound tag, and serializePredicate() writes them back under the same "min" and
 * "max" keys. predicate() gets the data manager of the player's weapon innate skill and reads the
 * pressed flag and press timer from it. TargetKey ties each key slot to its press, timer and
 * long-press data keys through KeyData.
 */
package com.dorlatix.brezseries.data.conditions;

import com.dorlatix.brezseries.skill.EFRetaDataKeys;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EFRetaPressTimeCondition implements Condition<ServerPlayerPatch> {

	/**
	 * min defaults to 0 and max to Integer.MAX_VALUE, so the one-argument and no-argument
	 * constructors leave the upper bound open.
	 */
	private int min;
	private int max = Integer.MAX_VALUE;

	/**
	 * Each constant bundles the three data keys for one key slot, and the suppliers put off
	 * looking up the registered keys until they are called.
	 */
	public enum TargetKey {
		INNATE(new KeyData(EFRetaDataKeys.INNATE_PRESS, EFRetaDataKeys.INNATE_PRESS_TIMER, EFRetaDataKeys.INNATE_LONG_PRESS)),
		KEY1(new KeyData(EFRetaDataKeys.KEY1_PRESS, EFRetaDataKeys.KEY1_PRESS_TIMER, EFRetaDataKeys.KEY1_LONG_PRESS)),
		KEY2(new KeyData(EFRetaDataKeys.KEY2_PRESS, EFRetaDataKeys.KEY2_PRESS_TIMER, EFRetaDataKeys.KEY2_LONG_PRESS)),
		KEY3(new KeyData(EFRetaDataKeys.KEY3_PRESS, EFRetaDataKeys.KEY3_PRESS_TIMER, EFRetaDataKeys.KEY3_LONG_PRESS)),
		KEY4(new KeyData(EFRetaDataKeys.KEY4_PRESS, EFRetaDataKeys.KEY4_PRESS_TIMER, EFRetaDataKeys.KEY4_LONG_PRESS));

		final KeyData keyData;

		TargetKey(KeyData keyData) {
			this.keyData = keyData;
		}
	}
	static final class KeyData {
		final Supplier<SkillDataKey<Boolean>> pressKey;
		final Supplier<SkillDataKey<Integer>> timerKey;
		final Supplier<SkillDataKey<Boolean>> longPressKey;
		
		KeyData(Supplier<SkillDataKey<Boolean>> pressKey, Supplier<SkillDataKey<Integer>> timerKey, Supplier<SkillDataKey<Boolean>> longPressKey) {
			this.pressKey = pressKey;
			this.timerKey = timerKey;
			this.longPressKey = longPressKey;
		}
	}

	public EFRetaPressTimeCondition(int min, int max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * With only min given, e.g. 20, any hold of 20 ticks or more matches, since max stays at
	 * Integer.MAX_VALUE.
	 */
	public EFRetaPressTimeCondition(int min) {
		this.min = min;
	}

	public EFRetaPressTimeCondition() {}

	@Override
	public Condition<ServerPlayerPatch> read(CompoundTag compoundTag) {
		// Both keys must be present, so a tag with only "min" is rejected even though the
		// constructors allow an open max. read() then overwrites this instance's bounds and
		// returns the same instance rather than a new one.
		if (!compoundTag.m_128441_("min") || !compoundTag.m_128441_("max")) {
			throw new IllegalArgumentException("custom condition error: 'min' or 'max' not specified!");
		}

		this.min = compoundTag.m_128451_("min");
		this.max = compoundTag.m_128451_("max");

		return this;
	}

	public int getMax() {
		return this.max;
	}

	public int getMin() {
		return this.min;
	}

	@Override
	public CompoundTag serializePredicate() {
		CompoundTag compoundTag = new CompoundTag();
		compoundTag.m_128405_("min", this.min);
		compoundTag.m_128405_("max", this.max);
		return compoundTag;
	}

	// True while the key is held and the press time lies within [min, max] ticks.
	@Override
	public boolean predicate(ServerPlayerPatch serverPlayerPatch) {
		SkillDataManager dataManager = this.getDataManager(serverPlayerPatch);
		Boolean isPressed = dataManager.getDataValue(EFRetaDataKeys.IS_PRESSED.get());
		Integer pressTime = dataManager.getDataValue(EFRetaDataKeys.PRESS_TIMER.get());
		
		// A missing or false pressed flag, or a missing timer, gives false. The bounds are
		// inclusive, so with min 10 and max 20 a timer of 10 or 20 passes and 21 fails.
		if (Boolean.TRUE.equals(isPressed) && pressTime != null) {
			return pressTime >= this.min && pressTime <= this.max;
		}
		return false;
	}

	private SkillDataManager getDataManager(ServerPlayerPatch serverPlayerPatch) {
		// Returns null when the player has no container in the weapon innate slot.
		SkillContainer skillContainer = serverPlayerPatch.getSkill(SkillSlots.WEAPON_INNATE);
		return skillContainer != null ? skillContainer.getDataManager() : null;
	}

	@Override
	public List<ParameterEditor> getAcceptingParameters(Screen screen) {
		return null;
	}
}
