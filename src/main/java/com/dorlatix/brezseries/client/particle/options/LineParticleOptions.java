/*
 * Parameter record for the LINE_PARTICLE type: colour with alpha, length, width and an integer
 * lifetime. DESERIALIZER parses it from command text or a buffer, CODEC maps it to named fields,
 * m_7711_ writes it and m_5942_ prints it. Every form puts the six floats first and lifetime last.
 */
package com.dorlatix.brezseries.client.particle.options;

import com.dorlatix.brezseries.init.ModParticles;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public record LineParticleOptions(float r, float g, float b, float a, float length, float width, int lifetime) implements ParticleOptions {

    public static final Deserializer<LineParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public LineParticleOptions m_5739_(ParticleType<LineParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // A single space must come before each value; a missing one throws
            // CommandSyntaxException.
            reader.expect(' ');
            float r = reader.readFloat();
            reader.expect(' ');
            float g = reader.readFloat();
            reader.expect(' ');
            float b = reader.readFloat();
            reader.expect(' ');
            float a = reader.readFloat();
            reader.expect(' ');
            float length = reader.readFloat();
            reader.expect(' ');
            float width = reader.readFloat();
            reader.expect(' ');
            // lifetime is read with readInt, so text such as 5.0 is rejected here.
            int lifetime = reader.readInt();
            return new LineParticleOptions(r, g, b, a, length, width, lifetime);
        }

        @Override
        public LineParticleOptions m_6507_(ParticleType<LineParticleOptions> type, FriendlyByteBuf buf) {
            // Six readFloat calls then readInt, in argument order, matching the writes in m_7711_.
            return new LineParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());
        }
    };

    /**
     * These keys name the fields in serialized data; lifetime is the only INT field.
     */
    public static final Codec<LineParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(LineParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(LineParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(LineParticleOptions::b),
            Codec.FLOAT.fieldOf("a").forGetter(LineParticleOptions::a),
            Codec.FLOAT.fieldOf("length").forGetter(LineParticleOptions::length),
            Codec.FLOAT.fieldOf("width").forGetter(LineParticleOptions::width),
            Codec.INT.fieldOf("lifetime").forGetter(LineParticleOptions::lifetime)
    ).apply(instance, LineParticleOptions::new));

    @Override
    public ParticleType<LineParticleOptions> m_6012_() {
        return ModParticles.LINE_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.a);
        buf.writeFloat(this.length);
        buf.writeFloat(this.width);
        // The only integer field; the buffer reader must call readInt at the same position.
        buf.writeInt(this.lifetime);
    }

    @Override
    public String m_5942_() {
        // lifetime prints with %d, and the floats print with two decimals under Locale.ROOT; for
        // example, 0.125 becomes 0.13.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.a, this.length, this.width, this.lifetime);
    }
}
