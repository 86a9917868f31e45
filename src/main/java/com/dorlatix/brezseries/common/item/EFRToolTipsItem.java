/*
 * Defines a generic item whose tooltip comes from a list of translation keys, each with its own
 * text formatting, fixed at construction.
 */
package com.dorlatix.brezseries.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class EFRToolTipsItem extends Item {
    private final ToolTips[] toolTips;
    public EFRToolTipsItem(Properties properties, ToolTips... toolTips) {
        super(properties);
        // The varargs array is kept as passed. With no arguments it is empty and the item adds no
        // lines of its own.
        this.toolTips = toolTips;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        for (ToolTips toolTip : this.toolTips) {
            // Lines are added in constructor order, and each key is translated with all of its
            // formatting values applied.
            list.add(Component.m_237115_(toolTip.key()).m_130944_(toolTip.formatting()));
        }
        // Called after the loop, so any parent lines come after these.
        super.m_7373_(stack, level, list, flag);
    }

    /**
     * Example: new ToolTips("some.key", ChatFormatting.GOLD, ChatFormatting.BOLD) renders that key
     * in bold gold.
     */
    public record ToolTips(String key, ChatFormatting ... formatting) {
    }
}
