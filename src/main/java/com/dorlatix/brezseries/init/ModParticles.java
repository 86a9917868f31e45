/*
 * Declares the mod's particle types in a Forge DeferredRegister. Each field is a handle whose
 * get() only returns a value after REGISTRY has been attached to the mod event bus and the
 * particle-type registry event has run. Three types are SimpleParticleType and carry no data. The
 * other nine are anonymous ParticleType subclasses wired to an options class, whose DESERIALIZER
 * and CODEC define the extra data each spawn carries. ParticlesRegistry reads these handles to
 * bind a client-side provider to each type.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.FrostSerpentParticleOptions;
import com.dorlatix.brezseries.client.particle.options.LightningZapParticleOptions;
import com.dorlatix.brezseries.client.particle.options.LineParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RainFogParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;
import com.dorlatix.brezseries.client.particle.options.StormParticleOptions;
import com.dorlatix.brezseries.client.particle.options.WhisperTrailParticleOptions;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles
{

    /**
     * Every id below is placed under the "efm_retaliation" namespace, giving ids such as
     * efm_retaliation:smoke_modified. The namespace comes from this string alone, not from the
     * package name.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "efm_retaliation");

    /**
     * Passing true sets the type's override-limiter flag, so these particles are still spawned
     * where the client's distance or particle-setting limits would cull ordinary ones.
     */
    public static final RegistryObject<SimpleParticleType> SMOKE_MODIFIED = REGISTRY.register("smoke_modified",
            () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> SNOWFLAKE = REGISTRY.register("snowflake",
            () -> new SimpleParticleType(true));

    /**
     * Passing false keeps electricity, like every options-carrying type below, subject to the
     * normal culling limits.
     */
    public static final RegistryObject<SimpleParticleType> ELECTRICITY = REGISTRY.register("electricity",
            () -> new SimpleParticleType(false));

    /**
     * ParticleType is abstract, so each options-carrying entry is built as an anonymous subclass.
     * The constructor receives the options class's DESERIALIZER, and the override returns the same
     * class's CODEC. Both come from the options class, so a change to that class's fields has to
     * be reflected in both of them there.
     */
    public static final RegistryObject<ParticleType<DustParticleOptions>> DUST_PARTICLE = REGISTRY.register("dust_particle",
            () -> new ParticleType<DustParticleOptions>(false, DustParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<DustParticleOptions> m_7652_()
                {
                    return DustParticleOptions.CODEC;
                }
            });

    public static final RegistryObject<ParticleType<LineParticleOptions>> LINE_PARTICLE = REGISTRY.register("line_particle",
            () -> new ParticleType<LineParticleOptions>(false, LineParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<LineParticleOptions> m_7652_()
                {
                    return LineParticleOptions.CODEC;
                }
            });

    /**
     * Field names and registry ids differ here: RING registers "ring_particle", and
     * FROST_SERPENT_PARTICLE below registers "frost_serpent". Renaming a field leaves the id, and
     * any assets keyed to it, unchanged.
     */
    public static final RegistryObject<ParticleType<RingParticleOptions>> RING = REGISTRY.register("ring_particle",
            () -> new ParticleType<RingParticleOptions>(false, RingParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<RingParticleOptions> m_7652_()
                {
                    return RingParticleOptions.CODEC;
                }
            });

    public static final RegistryObject<ParticleType<RoarParticleOptions>> ROAR = REGISTRY.register("roar",
            () -> new ParticleType<RoarParticleOptions>(false, RoarParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<RoarParticleOptions> m_7652_()
                {
                    return RoarParticleOptions.CODEC;
                }
            });

    public static final RegistryObject<ParticleType<RainFogParticleOptions>> RAIN_FOG = REGISTRY.register("rain_fog",
            () -> new ParticleType<RainFogParticleOptions>(false, RainFogParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<RainFogParticleOptions> m_7652_()
                {
                    return RainFogParticleOptions.CODEC;
                }
            });

    public static final RegistryObject<ParticleType<StormParticleOptions>> STORM_PARTICLE = REGISTRY.register("storm_particle",
            () -> new ParticleType<StormParticleOptions>(false, StormParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<StormParticleOptions> m_7652_()
                {
                    return StormParticleOptions.CODEC;
                }
            });

    public static final RegistryObject<ParticleType<FrostSerpentParticleOptions>> FROST_SERPENT_PARTICLE = REGISTRY.register("frost_serpent",
            () -> new ParticleType<FrostSerpentParticleOptions>(false, FrostSerpentParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<FrostSerpentParticleOptions> m_7652_()
                {
                    return FrostSerpentParticleOptions.CODEC;
                }
            });

    public static final RegistryObject<ParticleType<WhisperTrailParticleOptions>> WHISPER_TRAIL = REGISTRY.register("whisper_trail",
            () -> new ParticleType<WhisperTrailParticleOptions>(false, WhisperTrailParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<WhisperTrailParticleOptions> m_7652_()
                {
                    return WhisperTrailParticleOptions.CODEC;
                }
            });

    /**
     * The last of the twelve types in this register. A type added here also needs a matching
     * provider line in ParticlesRegistry.
     */
    public static final RegistryObject<ParticleType<LightningZapParticleOptions>> LIGHTNING_ZAP = REGISTRY.register("lightning_zap",
            () -> new ParticleType<LightningZapParticleOptions>(false, LightningZapParticleOptions.DESERIALIZER)
            {
                @Override
                public Codec<LightningZapParticleOptions> m_7652_()
                {
                    return LightningZapParticleOptions.CODEC;
                }
            });
}
