// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.decoration.ArmorStand (a living entity that Epic Fight gives no patch).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    @Override
    public String toString() { return "armor_stand#" + this.m_19879_(); }
}
