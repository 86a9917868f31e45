/*
 * carries a whisper trail particle's float colour, width, height, size and an entity id,
 * converting them to and from space-separated text, network bytes and keyed codec data. the layout
 * is the storm options' layout with one extra float, size, between height and the id. every reader
 * and writer here puts it in that place, and they must keep the same order as each other.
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

public record WhisperTrailParticleOptions(float r, float g, float b, float width, float height, float size, int entityid) implements ParticleOptions {

    public static final Deserializer<WhisperTrailParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public WhisperTrailParticleOptions m_5739_(ParticleType<WhisperTrailParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // one space precedes each of the seven fields; a missing space or a non-number throws
            // CommandSyntaxException before any options are built.
            reader.expect(' ');
            float r = reader.readFloat();
            reader.expect(' ');
            float g = reader.readFloat();
            reader.expect(' ');
            float b = reader.readFloat();
            reader.expect(' ');
            float width = reader.readFloat();
            reader.expect(' ');
            float height = reader.readFloat();
            reader.expect(' ');
            float size = reader.readFloat();
            reader.expect(' ');
            int entityid = reader.readInt();
            return new WhisperTrailParticleOptions(r, g, b, width, height, size, entityid);
        }

        @Override
        public WhisperTrailParticleOptions m_6507_(ParticleType<WhisperTrailParticleOptions> type, FriendlyByteBuf buf) {
            // six four-byte floats then the int id, 28 bytes in all, in the writer's order; adding
            // a field on only one side would misread every value after it.
            return new WhisperTrailParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());
        }
    };

    /**
     * seven required keys, named as the components.
     */
    public static final Codec<WhisperTrailParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(WhisperTrailParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(WhisperTrailParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(WhisperTrailParticleOptions::b),
            Codec.FLOAT.fieldOf("width").forGetter(WhisperTrailParticleOptions::width),
            Codec.FLOAT.fieldOf("height").forGetter(WhisperTrailParticleOptions::height),
            Codec.FLOAT.fieldOf("size").forGetter(WhisperTrailParticleOptions::size),
            Codec.INT.fieldOf("entityid").forGetter(WhisperTrailParticleOptions::entityid)
    ).apply(instance, WhisperTrailParticleOptions::new));

    @Override
    public ParticleType<WhisperTrailParticleOptions> m_6012_() {
        return ModParticles.WHISPER_TRAIL.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.width);
        buf.writeFloat(this.height);
        buf.writeFloat(this.size);
        buf.writeInt(this.entityid);
    }

    @Override
    public String m_5942_() {
        // the type id first, then six floats at two decimals and the integer id, the order the
        // text reader expects, so the output reads back apart from rounding.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.width, this.height, this.size, this.entityid);
    }
}
