// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final String name;

    /**
     * Minecraft's needs a spawn position, yaw and GameProfile; here a name.
     */
    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public Abilities m_150110_() { return this.abilities; }

    public Abilities getAbilities() { return m_150110_(); }

    public boolean m_7500_() { return this.abilities.f_35937_; }

    @Override
    public String toString() { return "player#" + this.m_19879_(); }
}
