/*
 * Supplies the BERSERK armor material: the constructor keeps its stats and the getters return them
 * as stored, except durability, which multiplies a shared per-slot base by the material's
 * multiplier, and the repair ingredient, which comes from ModItems.
 */
package com.dorlatix.brezseries.init;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

//盔甲材质
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * The defense array uses the same boots-to-head slot order as HEALTH, since both are read at 3
     * minus the type ordinal.
     */
    BERSERK("efm_retaliation:berserk", 37, new int[]{3, 6, 8, 3}, 15, SoundEvents.f_11679_, 3.0F, 0.1F);

    //每件的基础耐久（靴、腿、胸、头），乘以材质的耐久倍数
    private static final int[] HEALTH = new int[]{13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, SoundEvent equipSound, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The index is 3 minus the type's ordinal, so ordinal 0 reads slot 3 (11 × 37 = 407) and
        // ordinal 3 reads slot 0 (13 × 37 = 481).
        return HEALTH[3 - type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Same reversed index: ordinal 0 gets defense[3] = 3 and ordinal 1 gets defense[2] = 8.
        return this.defense[3 - type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    //与BerserkArmorItem的修复物品一致
    @Override
    public Ingredient m_6230_() {
        // Fetched through ModItems on each call rather than kept in the enum.
        return Ingredient.m_43929_(ModItems.CUBE_ITEM.get());
    }

    @Override
    public String m_6082_() {
        return this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
