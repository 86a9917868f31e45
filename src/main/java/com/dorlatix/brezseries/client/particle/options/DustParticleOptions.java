/*
 * Packs a dust particle's colour, scale and physics type so it can travel three ways: as command
 * text parsed by DESERIALIZER, through a network buffer written by m_7711_ and read back by
 * DESERIALIZER, and as a map through CODEC. m_6012_ ties every instance to the mod's registered
 * dust type, and m_5942_ prints the text form with that type's id in front.
 */
package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.init.ModParticles;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record DustParticleOptions(float r, float g, float b, float scale, DustParticle.PhysicsType physicsType) implements ParticleOptions {

    public static final Deserializer<DustParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public DustParticleOptions m_5739_(ParticleType<DustParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // A space must come before each value, so the text after the particle id reads like "
            // 1.0 0.5 0.2 1.5 NAME", where NAME must match a PhysicsType constant exactly, case
            // included.
            reader.expect(' ');
            float r = reader.readFloat();
            reader.expect(' ');
            float g = reader.readFloat();
            reader.expect(' ');
            float b = reader.readFloat();
            reader.expect(' ');
            float scale = reader.readFloat();
            reader.expect(' ');
            String name = reader.readUnquotedString();
            DustParticle.PhysicsType physicsType;
            try {
                physicsType = DustParticle.PhysicsType.valueOf(name);
            } catch (IllegalArgumentException e) {
                // An unknown name becomes a command syntax error at the reader's current position,
                // so it does not escape as an IllegalArgumentException.
                throw new SimpleCommandExceptionType(new LiteralMessage("Invalid physics type '" + name + "'")).createWithContext(reader);
            }
            return new DustParticleOptions(r, g, b, scale, physicsType);
        }

        @Override
        public DustParticleOptions m_6507_(ParticleType<DustParticleOptions> type, FriendlyByteBuf buf) {
            // The fields are read in the exact order m_7711_ writes them, and the constructor
            // arguments are evaluated left to right, so reordering either side shifts every later
            // value.
            return new DustParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.m_130066_(DustParticle.PhysicsType.class));
        }
    };

    public static final Codec<DustParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(DustParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(DustParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(DustParticleOptions::b),
            Codec.FLOAT.fieldOf("scale").forGetter(DustParticleOptions::scale),
            Codec.STRING.xmap(DustParticle.PhysicsType::valueOf, DustParticle.PhysicsType::name).fieldOf("physicsType").forGetter(DustParticleOptions::physicsType)
    ).apply(instance, DustParticleOptions::new));

    @Override
    public ParticleType<DustParticleOptions> m_6012_() {
        return ModParticles.DUST_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.scale);
        buf.m_130068_(this.physicsType);
    }

    @Override
    public String m_5942_() {
        // Locale.ROOT keeps the dot as the decimal separator whatever the system locale is. %.2f
        // rounds to two places, so a scale of 0.333 prints as 0.33, and a text round trip loses
        // precision where the buffer path does not.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %s", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.scale, this.physicsType);
    }
}
