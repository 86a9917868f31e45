package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record RoarParticleOptions(int duration, int r, int g, int b, float a, float startSize, float increase, float endSize) implements ParticleOptions {

    public static final Deserializer<RoarParticleOptions> DESERIALIZER = (type, buf) -> new RoarParticleOptions(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());

    public static final Codec<RoarParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, RoarParticleOptions.class));

    @Override
    public ParticleType<RoarParticleOptions> getType() {
        return ModParticles.ROAR.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeInt(this.duration);
        buf.writeInt(this.r);
        buf.writeInt(this.g);
        buf.writeInt(this.b);
        buf.writeFloat(this.a);
        buf.writeFloat(this.startSize);
        buf.writeFloat(this.increase);
        buf.writeFloat(this.endSize);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %d %d %d %d %.2f %.2f %.2f %.2f", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.duration, this.r, this.g, this.b, this.a, this.startSize, this.increase, this.endSize);
    }
}
