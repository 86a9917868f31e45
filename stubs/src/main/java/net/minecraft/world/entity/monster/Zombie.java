// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.monster.Zombie (a plain mob with 20 health and no AI).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    public String toString() { return "zombie#" + this.m_19879_(); }
}
