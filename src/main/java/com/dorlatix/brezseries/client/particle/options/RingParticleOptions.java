package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record RingParticleOptions(float yaw, float pitch, int duration, int r, int g, int b, float a, float scale, boolean facesCamera, int behavior) implements ParticleOptions {

    public static final Deserializer<RingParticleOptions> DESERIALIZER = (type, buf) -> new RingParticleOptions(buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readInt());

    public static final Codec<RingParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, RingParticleOptions.class));

    @Override
    public ParticleType<RingParticleOptions> getType() {
        return ModParticles.RING.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
        buf.writeInt(this.duration);
        buf.writeInt(this.r);
        buf.writeInt(this.g);
        buf.writeInt(this.b);
        buf.writeFloat(this.a);
        buf.writeFloat(this.scale);
        buf.writeBoolean(this.facesCamera);
        buf.writeInt(this.behavior);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %d %d %d %d %.2f %.2f %b %d", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.yaw, this.pitch, this.duration, this.r, this.g, this.b, this.a, this.scale, this.facesCamera, this.behavior);
    }
}
