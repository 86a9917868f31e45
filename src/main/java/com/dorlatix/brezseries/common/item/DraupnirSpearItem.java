/*
 * Defines a spear weapon on EFRWeaponItem, given 10 and -2.6F. It plays the spear use animation
 * with a use duration of 0, allows only default sword tool actions, and adds one tooltip line.
 */
package com.dorlatix.brezseries.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class DraupnirSpearItem extends EFRWeaponItem {
    public DraupnirSpearItem(Properties group) {
        super(group, 10, -2.6F);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 0;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // An action outside ToolActions.DEFAULT_SWORD_ACTIONS is refused, even if the parent class
        // would allow it.
        return ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Added after the parent's lines, so it shows below them, and it has no formatting.
        tooltip.add(Component.m_237115_("item.efm_retaliation.draupnir_spear.desc0"));
    }
}
