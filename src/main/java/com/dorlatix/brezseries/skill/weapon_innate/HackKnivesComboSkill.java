/*
 * Builds the item tooltip for a combo-attack skill that takes all its other behaviour from
 * ComboBasicAttack, since the tooltip method is its single override. Each call returns a new list:
 * a header line with the skill's name and consumption, then fixed lines read by translation key in
 * grouped blocks.
 */
package com.dorlatix.brezseries.skill.weapon_innate;

import com.google.common.collect.Lists;
import com.p1nero.invincible.skill.ComboBasicAttack;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/*-----终结者小刀连招天赋说明-----*/
public class HackKnivesComboSkill extends ComboBasicAttack {
    /**
     * The builder is handed unchanged to ComboBasicAttack, which sets up the combo itself.
     */
    public HackKnivesComboSkill(ComboBasicAttack.Builder builder) {
        super(builder);
    }

    /**
     * The item stack, item capability and player patch are not read, so every item shows the same
     * tooltip.
     */
    @Override
    public List<Component> getTooltipOnItem(ItemStack itemstack, CapabilityItem cap, PlayerPatch<?> playerCap) {
        List<Component> list = Lists.newArrayList();
        // Consumption is formatted with zero decimals inside brackets and appended to the name in
        // aqua, e.g. 3.6 shows as [4].
        list.add(Component.m_237115_(this.getTranslationKey()).m_130940_(ChatFormatting.LIGHT_PURPLE).m_7220_(Component.m_237113_(String.format("[%.0f]", this.consumption)).m_130940_(ChatFormatting.AQUA)));
        list.add(Component.m_237113_(""));
        // These two lines reuse the leviathan_axe_combo keys, so editing those translations
        // changes this tooltip too.
        list.add(Component.m_237115_("skill.efm_retaliation.leviathan_axe_combo.tooltip1"));
        list.add(Component.m_237115_("skill.efm_retaliation.leviathan_axe_combo.tooltip3"));
        list.add(Component.m_237113_(""));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip1"));
        list.add(Component.m_237113_(""));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip2"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip3"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip4"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip5"));
        list.add(Component.m_237113_(""));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip6"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip7"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip8"));
        list.add(Component.m_237113_(""));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip9"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip10"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip11"));
        list.add(Component.m_237115_("skill.efm_retaliation.hack_knives_combo.tooltip12"));
        return list;
    }
}
