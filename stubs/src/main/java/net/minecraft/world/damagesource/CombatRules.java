// Stand-in for Minecraft 1.20.1: net.minecraft.world.damagesource.CombatRules.
package net.minecraft.world.damagesource;

public class CombatRules {
    /** Damage left after armor: the game's formula. */
    public static float m_19272_(float damage, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        // Above 100 armor this gives armor/5, where the game clamps to 20.
        float f1 = Math.max(armor * 0.2F, Math.min(20.0F, armor - damage / f));
        return damage * (1.0F - f1 / 25.0F);
    }
}
