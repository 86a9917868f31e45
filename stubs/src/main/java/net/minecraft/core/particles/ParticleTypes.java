// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /**
     * Only these five types exist here. The game registers many more.
     */
    public static final SimpleParticleType f_123777_ = register("large_smoke");
    public static final SimpleParticleType f_123810_ = register("cloud");
    public static final SimpleParticleType f_175821_ = register("snowflake");
    public static final SimpleParticleType SNOWFLAKE = f_175821_;
    public static final SimpleParticleType ENCHANT = register("enchant");
    public static final SimpleParticleType END_ROD = register("end_rod");

    private static SimpleParticleType register(String name) {
        return BuiltInRegistries.f_257034_.register(new ResourceLocation(name), new SimpleParticleType(false));
    }
}
