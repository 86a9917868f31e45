/*
 * Registers a builder factory for each weapon type when the weapon-capability preset event fires
 * on the mod bus. Every factory shown here goes through one shared helper that fixes category,
 * style, collider and innate skill. Three weapons are built inline on the stock categories; the
 * hack knife's factory is taken from its own category constant, and apply gives a builder for a
 * category of this mod.
 */
package com.dorlatix.brezseries.common.capabilities.item;

import com.dorlatix.brezseries.WwMod;
import com.dorlatix.brezseries.gameasset.BrezColliders;
import com.dorlatix.brezseries.gameasset.comboskill.SkillBerserkerCombo;
import com.dorlatix.brezseries.gameasset.comboskill.SkillDraupnirSpearCombo;
import com.dorlatix.brezseries.gameasset.comboskill.SkillHackKnivesCombo;
import com.dorlatix.brezseries.gameasset.comboskill.SkillLeviAxeCombo;

import java.util.function.Function;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

// The weapons' capability presets, named by the "type" of their data files: each weapon is held in one style, whose innate skill is its combo skill.
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFRetaWeaponCategoryMapper {

    /**
     * The switch expression maps each category of this mod to its builder; the hack knife is
     * two-handed, with the hack knives collider and combo.
     */
    public static CapabilityItem.Builder apply(Item item, EFRetaWeaponCategories category) {
        return switch (category) {
            case EFR_HACK_KNIFE -> weapon(category, CapabilityItem.Styles.TWO_HAND, BrezColliders.HACK_KNIVES_COL, stack -> SkillHackKnivesCombo.HACK_KNIVES_COMBO);
        };
    }

    @SubscribeEvent
    public static void registerPresets(WeaponCapabilityPresetRegistryEvent event) {
        event.getTypeEntry().put(WwMod.identifier("hack_knife"), EFRetaWeaponCategories.EFR_HACK_KNIFE::apply);
        // The Leviathan axe is the only one-handed weapon here; the spear and the dragon slayer
        // greatsword are two-handed on the stock spear and greatsword categories.
        event.getTypeEntry().put(WwMod.identifier("leviathan_axe"), item -> weapon(CapabilityItem.WeaponCategories.AXE, CapabilityItem.Styles.ONE_HAND,
                BrezColliders.LEVIATHAN_AXE, stack -> SkillLeviAxeCombo.LEVIATHAN_AXE_COMBO));
        event.getTypeEntry().put(WwMod.identifier("draupnir_spear"), item -> weapon(CapabilityItem.WeaponCategories.SPEAR, CapabilityItem.Styles.TWO_HAND,
                BrezColliders.DRAUPNIR_SPEAR_FULL, stack -> SkillDraupnirSpearCombo.DRAUPNIR_COMBO));
        event.getTypeEntry().put(WwMod.identifier("dragon_slayer"), item -> weapon(CapabilityItem.WeaponCategories.GREATSWORD, CapabilityItem.Styles.TWO_HAND,
                BrezColliders.BERSERK_BLADE_BIG, stack -> SkillBerserkerCombo.BERSERKER));
    }

    private static CapabilityItem.Builder weapon(WeaponCategory category, Style style, Collider collider, Function<ItemStack, Skill> innateSkill) {
        // The style provider ignores the entity and returns the one fixed style, and the innate
        // skill is registered under that same style, so the skill applies whenever the weapon is
        // held. Each skill function here returns the same skill for every stack.
        return WeaponCapability.builder().category(category).styleProvider(entitypatch -> style).collider(collider).innateSkill(style, innateSkill);
    }
}
