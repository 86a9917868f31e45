// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.ParticleEngine (makes particles through the registered providers, ticks them until they die, draws them by type).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import standin.Frame;
import standin.Out;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    /**
     * Counts the particles made per type name since the last tick. The game's engine keeps no such
     * count.
     */
    private final Map<String, Integer> created = new TreeMap<>();
    private final TextureManager textureManager = new TextureManager();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) { this.providers.put(type, provider); }

    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Each sprite registration gets a set with one sprite named by the type's id, whatever the
        // age or random. The game's sets hold the sprites listed in the particle's description.
        TextureAtlasSprite sprite = new TextureAtlasSprite(BuiltInRegistries.f_257034_.m_7981_(type));
        this.providers.put(type, registration.m_107419_(new SpriteSet() {
            @Override
            public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprite; }

            @Override
            public TextureAtlasSprite m_213979_(RandomSource random) { return sprite; }
        }));
    }

    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = this.makeParticle(options, x, y, z, xd, yd, zd);
        if (particle != null) {
            particle.type = options.m_6012_();
            this.created.merge(name(particle), 1, Integer::sum);
            this.m_107344_(particle);
        }
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleType<T> type = (ParticleType<T>) options.m_6012_();
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(type);
        // A simple type in the minecraft namespace with no provider gets a plain drifting, fading
        // particle. In the game, a type with no provider yields no particle.
        if (!this.providers.containsKey(type) && type instanceof SimpleParticleType simple && id != null && id.m_135827_().equals("minecraft")) {
            this.m_107378_(simple, sprites -> (o, level, px, py, pz, dx, dy, dz) -> new GameParticle(level, px, py, pz, dx, dy, dz, sprites));
        }
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(type);
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        return provider == null || level == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
    }

    /** A new world: the particles of the old one are gone, as in the game. */
    public void m_107342_(ClientLevel level) {
        this.particles.clear();
        this.created.clear();
    }

    public void m_107344_(Particle particle) {
        // Particles are added at once, with no cap. The game queues new particles and limits the
        // count per render type.
        this.particles.add(particle);
    }

    public void m_107388_() {
        this.created.forEach((type, n) -> Out.line("client particles " + type + " x" + n));
        this.created.clear();
        for (Particle particle : new ArrayList<>(this.particles)) particle.m_5989_();
        this.particles.removeIf(particle -> !particle.m_107276_());
    }

    /** Draws the living particles seen by the camera, one draw group per particle type. */
    public void render(Camera camera, float partialTick) {
        Frustum frustum = new Frustum(camera);
        Map<String, List<Particle>> byType = new LinkedHashMap<>();
        for (Particle particle : this.particles) {
            if (!particle.shouldCull() || frustum.m_113029_(particle.getRenderBoundingBox(partialTick))) {
                byType.computeIfAbsent(name(particle), k -> new ArrayList<>()).add(particle);
            }
        }
        Tesselator tesselator = Tesselator.m_85913_();
        byType.forEach((type, group) -> Frame.group("particles " + type + " x" + group.size(), () -> {
            for (ParticleRenderType renderType : group.stream().map(Particle::m_7556_).distinct().toList()) {
                renderType.m_6505_(tesselator.m_85915_(), this.textureManager);
                group.stream().filter(p -> p.m_7556_() == renderType).forEach(p -> p.m_5744_(tesselator.m_85915_(), camera, partialTick));
                renderType.m_6294_(tesselator);
            }
        }));
    }

    private static String name(Particle particle) {
        return particle.type != null ? String.valueOf(BuiltInRegistries.f_257034_.m_7981_(particle.type)) : particle.getClass().getSimpleName();
    }

    /** The game's own particles, drawn plainly: they drift, slow down and fade. */
    private static class GameParticle extends TextureSheetParticle {
        GameParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
            super(level, x, y, z);
            this.f_107215_ = xd;
            this.f_107216_ = yd;
            this.f_107217_ = zd;
            this.f_172258_ = 0.96F;
            this.f_107225_ = 8 + this.f_107223_.m_188503_(32);
            this.m_108335_(sprites);
        }

        @Override
        public void m_5989_() {
            super.m_5989_();
            this.f_107230_ = 1.0F - (float) this.f_107224_ / this.f_107225_;
        }

        @Override
        public ParticleRenderType m_7556_() { return ParticleRenderType.f_107431_; }
    }
}
