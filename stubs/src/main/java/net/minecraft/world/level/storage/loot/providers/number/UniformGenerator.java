// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.providers.number.UniformGenerator.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator m_165780_(float min, float max) { return new UniformGenerator(min, max); }

    @Override
    public int getInt(RandomSource random) {
        int lo = Math.round(this.min), hi = Math.round(this.max);
        return hi <= lo ? lo : lo + random.m_188503_(hi - lo + 1);
    }
}
