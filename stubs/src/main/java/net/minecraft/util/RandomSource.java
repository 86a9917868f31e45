// Stand-in for Minecraft 1.20.1: net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new Default(new Random()); }

    static RandomSource create() { return m_216327_(); }

    int m_188503_(int bound);

    default int nextInt(int bound) { return m_188503_(bound); }

    default int nextInt(int origin, int bound) { return origin + m_188503_(bound - origin); }

    float m_188501_();

    default float nextFloat() { return m_188501_(); }

    double m_188500_();

    default double nextDouble() { return m_188500_(); }

    double m_188583_();

    default double nextGaussian() { return m_188583_(); }

    boolean m_188499_();

    default boolean nextBoolean() { return m_188499_(); }

    /** Reseeds every source the game makes, so that a run can be repeated. */
    static void seedAll(long seed) { Default.SEEDS.setSeed(seed); }

    record Default(Random random) implements RandomSource {
        static final Random SEEDS = new Random();

        public Default {
            // Each new source takes the next seed from SEEDS, unlike Minecraft, whose
            // RandomSource.create draws a fresh unique seed.
            random.setSeed(SEEDS.nextLong());
        }

        public int m_188503_(int bound) { return this.random.nextInt(bound); }

        public float m_188501_() { return this.random.nextFloat(); }

        public double m_188500_() { return this.random.nextDouble(); }

        public double m_188583_() { return this.random.nextGaussian(); }

        public boolean m_188499_() { return this.random.nextBoolean(); }
    }
}
