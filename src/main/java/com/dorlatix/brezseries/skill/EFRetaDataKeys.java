/*
 * Declares the skill data keys used by the combo and Leviathan axe skills, all held in one
 * DeferredRegister under the "efm_retaliation" namespace. Each key is built lazily by its supplier
 * from a codec (INTEGER or BOOLEAN), a default value, and where given, a boolean flag and the
 * skill classes allowed to use it. The fields are RegistryObject handles, so their values can only
 * be resolved after DATA_KEYS has been registered and the registry event has run.
 */
package com.dorlatix.brezseries.skill;

import com.dorlatix.brezseries.skill.weapon_innate.LeviathanAxeComboSkill;
import com.p1nero.invincible.skill.ComboBasicAttack;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.main.EpicFightMod;
import yesman.epicfight.skill.SkillDataKey;

public class EFRetaDataKeys {
    /**
     * Every key below is registered through this one register under the "efm_retaliation"
     * namespace, so each registry name must be unique within it.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(EpicFightMod.identifier("skill_data_keys"), "efm_retaliation");

    /**
     * The only key created without the third boolean argument and without any skill classes. It is
     * an integer that starts at 0.
     */
    public static final RegistryObject<SkillDataKey<Integer>> COOLDOWN = DATA_KEYS.register("cooldown", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER,  0));

    /**
     * These two keys list only ComboBasicAttack as an owning skill class, while the per-key
     * entries below also list LeviathanAxeComboSkill.
     */
    public static final RegistryObject<SkillDataKey<Boolean>> IS_PRESSED = DATA_KEYS.register("is_pressed", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class));
    public static final RegistryObject<SkillDataKey<Integer>> PRESS_TIMER = DATA_KEYS.register("press_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ComboBasicAttack.class));

    /**
     * The registry names differ from the field names: KEY1_PRESS is registered as "press_key1",
     * and INNATE_PRESS as "press_innate". A lookup by name must use the string, not the field
     * name.
     */
    public static final RegistryObject<SkillDataKey<Boolean>> KEY1_PRESS = DATA_KEYS.register("press_key1", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> KEY2_PRESS = DATA_KEYS.register("press_key2", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> KEY3_PRESS = DATA_KEYS.register("press_key3", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> KEY4_PRESS = DATA_KEYS.register("press_key4", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> INNATE_PRESS = DATA_KEYS.register("press_innate", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));

    /**
     * These long-press flags are registered as "pressing_…". They default to false and pass true
     * as the third argument, the same as the short-press flags above.
     */
    public static final RegistryObject<SkillDataKey<Boolean>> KEY1_LONG_PRESS = DATA_KEYS.register("pressing_key1", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> KEY2_LONG_PRESS = DATA_KEYS.register("pressing_key2", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> KEY3_LONG_PRESS = DATA_KEYS.register("pressing_key3", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> KEY4_LONG_PRESS = DATA_KEYS.register("pressing_key4", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> INNATE_LONG_PRESS = DATA_KEYS.register("pressing_innate", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));

    /**
     * These per-key integer timers start at 0, and each one pairs with the KEYn_PRESS and
     * KEYn_LONG_PRESS flags of the same key number.
     */
    public static final RegistryObject<SkillDataKey<Integer>> KEY1_PRESS_TIMER = DATA_KEYS.register("key1_press_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> KEY2_PRESS_TIMER = DATA_KEYS.register("key2_press_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> KEY3_PRESS_TIMER = DATA_KEYS.register("key3_press_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> KEY4_PRESS_TIMER = DATA_KEYS.register("key4_press_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> INNATE_PRESS_TIMER = DATA_KEYS.register("innate_press_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ComboBasicAttack.class, LeviathanAxeComboSkill.class));

    /**
     * The only key whose third argument is false. Every other key that passes this argument passes
     * true, so this key is configured differently from the flags above.
     */
    public static final RegistryObject<SkillDataKey<Boolean>> WAS_LONG_PRESSED = DATA_KEYS.register("was_long_pressed", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, ComboBasicAttack.class, LeviathanAxeComboSkill.class));
}
