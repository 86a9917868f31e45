// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.SimpleParticleType.
package net.minecraft.core.particles;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = (type, buf) -> (SimpleParticleType) type;
    private final Codec<SimpleParticleType> codec = Codec.of(t -> new JsonPrimitive(t.writeToString()), json -> this);

    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, DESERIALIZER);
    }

    @Override
    public SimpleParticleType getType() { return this; }

    @Override
    public Codec<SimpleParticleType> m_7652_() { return this.codec; }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {}

    @Override
    public String writeToString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.m_7981_(this)); }
}
