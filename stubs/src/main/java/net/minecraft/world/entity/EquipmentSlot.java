// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND), OFFHAND(Type.HAND), FEET(Type.ARMOR), LEGS(Type.ARMOR), CHEST(Type.ARMOR), HEAD(Type.ARMOR);

    private final Type type;

    EquipmentSlot(Type type) {
        this.type = type;
    }

    public String m_20751_() { return this.name().toLowerCase(java.util.Locale.ROOT); }

    public enum Type { HAND, ARMOR }
}
