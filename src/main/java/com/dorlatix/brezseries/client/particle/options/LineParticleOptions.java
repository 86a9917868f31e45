package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record LineParticleOptions(float r, float g, float b, float a, float length, float width, int lifetime) implements ParticleOptions {

    public static final Deserializer<LineParticleOptions> DESERIALIZER = (type, buf) -> new LineParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());

    public static final Codec<LineParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, LineParticleOptions.class));

    @Override
    public ParticleType<LineParticleOptions> getType() {
        return ModParticles.LINE_PARTICLE.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.a);
        buf.writeFloat(this.length);
        buf.writeFloat(this.width);
        buf.writeInt(this.lifetime);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.r, this.g, this.b, this.a, this.length, this.width, this.lifetime);
    }
}
