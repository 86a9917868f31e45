/*
 * carries a storm particle's colour as float components, its width and height and the number of an
 * entity, and moves them between space-separated text, network bytes and keyed codec data. unlike
 * the ring and roar options, colour here is read and written as floats rather than ints. the
 * readers and the writer must keep one field order.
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

public record StormParticleOptions(float r, float g, float b, float width, float height, int entityid) implements ParticleOptions {

    public static final Deserializer<StormParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public StormParticleOptions m_5739_(ParticleType<StormParticleOptions> type, StringReader reader) throws CommandSyntaxException {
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
            // the entity id is an int read after five floats; " 1 0.5 0 2 4 37" gives r 1, g 0.5,
            // b 0, width 2, height 4 and entity 37.
            int entityid = reader.readInt();
            return new StormParticleOptions(r, g, b, width, height, entityid);
        }

        @Override
        public StormParticleOptions m_6507_(ParticleType<StormParticleOptions> type, FriendlyByteBuf buf) {
            // five four-byte floats, then the id as a fixed four-byte int, matching the writer's
            // order.
            return new StormParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());
        }
    };

    /**
     * every key is required; the names match the components, including the lower-case "entityid".
     */
    public static final Codec<StormParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(StormParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(StormParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(StormParticleOptions::b),
            Codec.FLOAT.fieldOf("width").forGetter(StormParticleOptions::width),
            Codec.FLOAT.fieldOf("height").forGetter(StormParticleOptions::height),
            Codec.INT.fieldOf("entityid").forGetter(StormParticleOptions::entityid)
    ).apply(instance, StormParticleOptions::new));

    @Override
    public ParticleType<StormParticleOptions> m_6012_() {
        return ModParticles.STORM_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(this.r);
        buf.writeFloat(this.g);
        buf.writeFloat(this.b);
        buf.writeFloat(this.width);
        buf.writeFloat(this.height);
        buf.writeInt(this.entityid);
    }

    @Override
    public String m_5942_() {
        // colours and sizes are printed with two decimals and the entity id as a whole number, in
        // the text reader's order.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.width, this.height, this.entityid);
    }
}
