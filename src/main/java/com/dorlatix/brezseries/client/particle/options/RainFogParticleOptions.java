package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record RainFogParticleOptions(float r, float g, float b, float a, float size) implements ParticleOptions {

    public static final Deserializer<RainFogParticleOptions> DESERIALIZER = (type, buf) -> new RainFogParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());

    public static final Codec<RainFogParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, RainFogParticleOptions.class));

    @Override
    public ParticleType<RainFogParticleOptions> getType() {
        return ModParticles.RAIN_FOG.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.a);
        buf.writeFloat(this.size);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.r, this.g, this.b, this.a, this.size);
    }
}
