/*
 * carries a roar particle's lifetime, integer RGB, alpha and three size values (start, growth,
 * end) as space-separated text, fixed-order network bytes and keyed codec data. the readers must
 * consume the fields in exactly the order that the buffer writer and the format string produce
 * them.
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

public record RoarParticleOptions(int duration, int r, int g, int b, float a, float startSize, float increase, float endSize) implements ParticleOptions {

    public static final Deserializer<RoarParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public RoarParticleOptions m_5739_(ParticleType<RoarParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // a space is required before each of the eight fields; " 20 255 0 0 0.8 0.5 0.1 3.0"
            // gives duration 20, red 255, alpha 0.8 and sizes 0.5, 0.1 and 3.0.
            reader.expect(' ');
            int duration = reader.readInt();
            reader.expect(' ');
            int r = reader.readInt();
            reader.expect(' ');
            int g = reader.readInt();
            reader.expect(' ');
            int b = reader.readInt();
            reader.expect(' ');
            float a = reader.readFloat();
            reader.expect(' ');
            float startSize = reader.readFloat();
            reader.expect(' ');
            float increase = reader.readFloat();
            reader.expect(' ');
            float endSize = reader.readFloat();
            return new RoarParticleOptions(duration, r, g, b, a, startSize, increase, endSize);
        }

        @Override
        public RoarParticleOptions m_6507_(ParticleType<RoarParticleOptions> type, FriendlyByteBuf buf) {
            // four ints then four floats, four bytes each and 32 in all, in the same order the
            // buffer writer uses.
            return new RoarParticleOptions(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
        }
    };

    /**
     * all eight keys must be present, and each is named after its component.
     */
    public static final Codec<RoarParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("duration").forGetter(RoarParticleOptions::duration),
            Codec.INT.fieldOf("r").forGetter(RoarParticleOptions::r),
            Codec.INT.fieldOf("g").forGetter(RoarParticleOptions::g),
            Codec.INT.fieldOf("b").forGetter(RoarParticleOptions::b),
            Codec.FLOAT.fieldOf("a").forGetter(RoarParticleOptions::a),
            Codec.FLOAT.fieldOf("startSize").forGetter(RoarParticleOptions::startSize),
            Codec.FLOAT.fieldOf("increase").forGetter(RoarParticleOptions::increase),
            Codec.FLOAT.fieldOf("endSize").forGetter(RoarParticleOptions::endSize)
    ).apply(instance, RoarParticleOptions::new));

    @Override
    public ParticleType<RoarParticleOptions> m_6012_() {
        return ModParticles.ROAR.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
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
    public String m_5942_() {
        // the type id comes first, then four whole numbers and four floats rounded to two
        // decimals, so text keeps only two places: an increase of 0.128 reads back as 0.13.
        return String.format(Locale.ROOT, "%s %d %d %d %d %.2f %.2f %.2f %.2f", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.duration, this.r, this.g, this.b, this.a, this.startSize, this.increase, this.endSize);
    }
}
