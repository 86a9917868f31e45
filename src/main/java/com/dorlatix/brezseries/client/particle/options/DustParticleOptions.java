package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record DustParticleOptions(float r, float g, float b, float scale, DustParticle.PhysicsType physicsType) implements ParticleOptions {

    public static final Deserializer<DustParticleOptions> DESERIALIZER = (type, buf) -> new DustParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.m_130066_(DustParticle.PhysicsType.class));

    public static final Codec<DustParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, DustParticleOptions.class));

    @Override
    public ParticleType<DustParticleOptions> getType() {
        return ModParticles.DUST_PARTICLE.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.scale);
        buf.m_130068_(this.physicsType);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %s", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.r, this.g, this.b, this.scale, this.physicsType);
    }
}
