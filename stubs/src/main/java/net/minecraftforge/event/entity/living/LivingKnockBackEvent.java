// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.event.entity.living.LivingKnockBackEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingKnockBackEvent extends LivingEvent {
    /**
     * Read-only here; Forge also has setStrength.
     */
    private double strength;

    public LivingKnockBackEvent(LivingEntity entity, double strength) {
        super(entity);
        this.strength = strength;
    }

    public double getStrength() { return this.strength; }

    @Override
    public boolean isCancelable() { return true; }
}
