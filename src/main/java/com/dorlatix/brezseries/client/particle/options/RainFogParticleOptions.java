/*
 * Parameter record for the RAIN_FOG type, with r, g, b, a and size, all floats. DESERIALIZER reads
 * them from space-separated command text or a buffer, CODEC maps them to named fields, m_7711_
 * writes them and m_5942_ prints them after the registry key. Every form keeps the order r, g, b,
 * a, size.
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

public record RainFogParticleOptions(float r, float g, float b, float a, float size) implements ParticleOptions {

    public static final Deserializer<RainFogParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public RainFogParticleOptions m_5739_(ParticleType<RainFogParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // One space must come before each value; a missing value or separator throws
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
            float size = reader.readFloat();
            return new RainFogParticleOptions(r, g, b, a, size);
        }

        @Override
        public RainFogParticleOptions m_6507_(ParticleType<RainFogParticleOptions> type, FriendlyByteBuf buf) {
            // The reads run in argument order, matching the writes in m_7711_.
            return new RainFogParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
        }
    };

    /**
     * These keys name the fields in serialized data; renaming one changes the format.
     */
    public static final Codec<RainFogParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(RainFogParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(RainFogParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(RainFogParticleOptions::b),
            Codec.FLOAT.fieldOf("a").forGetter(RainFogParticleOptions::a),
            Codec.FLOAT.fieldOf("size").forGetter(RainFogParticleOptions::size)
    ).apply(instance, RainFogParticleOptions::new));

    @Override
    public ParticleType<RainFogParticleOptions> m_6012_() {
        return ModParticles.RAIN_FOG.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        // Keep this order in step with the buffer reader in DESERIALIZER.
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.a);
        buf.writeFloat(this.size);
    }

    @Override
    public String m_5942_() {
        // Locale.ROOT keeps '.' as the decimal separator, and %.2f rounds each value to two
        // decimals.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.a, this.size);
    }
}
