/*
 * Parameter record for the LIGHTNING_ZAP particle type, carried in three forms. DESERIALIZER reads
 * it from space-separated command text or from a network buffer, CODEC maps it to named fields,
 * and m_7711_ writes it to a buffer. The buffer reader and m_7711_ must keep the same field order,
 * because fields are unlabelled there. m_5942_ prints the type's registry key followed by the
 * eight values.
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

public record LightningZapParticleOptions(float r, float g, float b, float size, float parallel_noise, float spread, float branches_init, float branches_conti) implements ParticleOptions {

    public static final Deserializer<LightningZapParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public LightningZapParticleOptions m_5739_(ParticleType<LightningZapParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // expect(' ') consumes one space before every value; a missing value or separator
            // throws CommandSyntaxException.
            reader.expect(' ');
            float r = reader.readFloat();
            reader.expect(' ');
            float g = reader.readFloat();
            reader.expect(' ');
            float b = reader.readFloat();
            reader.expect(' ');
            float size = reader.readFloat();
            reader.expect(' ');
            float parallel_noise = reader.readFloat();
            reader.expect(' ');
            float spread = reader.readFloat();
            reader.expect(' ');
            float branches_init = reader.readFloat();
            reader.expect(' ');
            float branches_conti = reader.readFloat();
            return new LightningZapParticleOptions(r, g, b, size, parallel_noise, spread, branches_init, branches_conti);
        }

        @Override
        public LightningZapParticleOptions m_6507_(ParticleType<LightningZapParticleOptions> type, FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the eight reads fill the record in the
            // order m_7711_ writes them.
            return new LightningZapParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
        }
    };

    /**
     * The field names here are the keys in serialized data, so renaming one changes the format.
     */
    public static final Codec<LightningZapParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(LightningZapParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(LightningZapParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(LightningZapParticleOptions::b),
            Codec.FLOAT.fieldOf("size").forGetter(LightningZapParticleOptions::size),
            Codec.FLOAT.fieldOf("parallel_noise").forGetter(LightningZapParticleOptions::parallel_noise),
            Codec.FLOAT.fieldOf("spread").forGetter(LightningZapParticleOptions::spread),
            Codec.FLOAT.fieldOf("branches_init").forGetter(LightningZapParticleOptions::branches_init),
            Codec.FLOAT.fieldOf("branches_conti").forGetter(LightningZapParticleOptions::branches_conti)
    ).apply(instance, LightningZapParticleOptions::new));

    @Override
    public ParticleType<LightningZapParticleOptions> m_6012_() {
        // Looked up from ModParticles on each call.
        return ModParticles.LIGHTNING_ZAP.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        // Same order as the buffer reader in DESERIALIZER; changing either one alone shifts every
        // value.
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
    public String m_5942_() {
        // Locale.ROOT keeps '.' as the decimal separator. %.2f keeps two decimals, so 0.125 prints
        // as 0.13, and text read back through m_5739_ loses precision.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %.2f %.2f", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.size, this.parallel_noise, this.spread, this.branches_init, this.branches_conti);
    }
}
