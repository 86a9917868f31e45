// Stand-in for Epic Fight: yesman.epicfight.particle.EpicFightParticles.
package yesman.epicfight.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import yesman.epicfight.main.EpicFightMod;

public class EpicFightParticles {
    public static final Supplier<SimpleParticleType> HIT_BLADE = register("blade");
    public static final Supplier<SimpleParticleType> HIT_BLUNT = register("blunt");
    public static final Supplier<SimpleParticleType> EVISCERATE = register("eviscerate");
    public static final Supplier<SimpleParticleType> WHITE_AFTERIMAGE = register("white_afterimage");
    public static final Supplier<SimpleParticleType> GROUND_SLAM = register("ground_slam");

    /**
     * Each particle type is registered as soon as the class loads and comes back as a plain
     * supplier, while Epic Fight's own fields are registry objects that Forge's deferred
     * registration fills later.
     */
    private static Supplier<SimpleParticleType> register(String name) {
        SimpleParticleType type = BuiltInRegistries.f_257034_.register(EpicFightMod.identifier(name), new SimpleParticleType(true));
        return () -> type;
    }
}
