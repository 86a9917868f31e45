package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record LightningZapParticleOptions(float r, float g, float b, float size, float parallel_noise, float spread, float branches_init, float branches_conti) implements ParticleOptions {

    public static final Deserializer<LightningZapParticleOptions> DESERIALIZER = (type, buf) -> new LightningZapParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());

    public static final Codec<LightningZapParticleOptions> CODEC = Codec.of(options -> new Gson().toJsonTree(options), json -> new Gson().fromJson(json, LightningZapParticleOptions.class));

    @Override
    public ParticleType<LightningZapParticleOptions> getType() {
        return ModParticles.LIGHTNING_ZAP.get();
    }

    @Override
    public void writeToNetwork(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.size);
        buf.writeFloat(this.parallel_noise);
        buf.writeFloat(this.spread);
        buf.writeFloat(this.branches_init);
        buf.writeFloat(this.branches_conti);
    }

    @Override
    public String writeToString() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %.2f %.2f", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.getType()), this.r, this.g, this.b, this.size, this.parallel_noise, this.spread, this.branches_init, this.branches_conti);
    }
}
