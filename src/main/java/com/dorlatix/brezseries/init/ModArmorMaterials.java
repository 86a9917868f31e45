package com.dorlatix.brezseries.init;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

//盔甲材质
public enum ModArmorMaterials implements ArmorMaterial {
    BERSERK(new int[]{3, 6, 8, 3}, 3.0F, 0.1F);

    private final int[] defense;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(int[] defense, float toughness, float knockbackResistance) {
        this.defense = defense;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.defense[3 - type.ordinal()];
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
