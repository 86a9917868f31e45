// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ArmorMaterial.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int m_7366_(ArmorItem.Type type);

    float m_6651_();

    float m_6649_();
}
