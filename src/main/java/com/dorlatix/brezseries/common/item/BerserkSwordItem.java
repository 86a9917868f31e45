/*
 * Defines a sword with fixed stats built from an inline Tier, repaired with high steel ingots.
 */
package com.dorlatix.brezseries.common.item;

import com.dorlatix.brezseries.init.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.NotNull;

public class BerserkSwordItem extends SwordItem {

    /**
     * Takes no arguments, so every instance gets identical stats from a new anonymous Tier.
     */
    public BerserkSwordItem() {
        // 传递 3 作为攻击伤害，-3.0F 作为攻击速度，以及 Tier 参数
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 9999;
            }

            @Override
            public float m_6624_() {
                return 4f;
            }

            @Override
            public float m_6631_() {
                return 12f;
            }

            @Override
            public int m_6604_() {
                return 5; // 等级，可以根据需要调整
            }

            @Override
            public int m_6601_() {
                return 14; // 附魔能力，可以根据需要调整
            }

            @Override
            public @NotNull Ingredient m_6282_() {
                // The supplier is resolved each time the ingredient is requested, so the ingot
                // must already be registered by then.
                return Ingredient.m_43929_(new ItemLike[]{ModItems.HIGH_STEEL_INGOT.get()});
            }
        }, 3, -3.0F, new Item.Properties().m_41486_());
    }
}
