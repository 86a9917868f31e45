package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record WhisperTrailParticleOptions(float r, float g, float b, float width, float height, float size, int entityid) implements ParticleOptions {

    public static final Deserializer<WhisperTrailParticleOptions> DESERIALIZER = (type, buf) -> new WhisperTrailParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());

    public static final Codec<WhisperTrailParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, WhisperTrailParticleOptions.class));

    @Override
    public ParticleType<WhisperTrailParticleOptions> getType() {
        return ModParticles.WHISPER_TRAIL.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.width);
        buf.writeFloat(this.height);
        buf.writeFloat(this.size);
        buf.writeInt(this.entityid);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.r, this.g, this.b, this.width, this.height, this.size, this.entityid);
    }
}
