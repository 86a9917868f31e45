/*
 * carries the settings of one ring particle (orientation, life, colour, alpha, scale, whether it
 * faces the camera and a behaviour number) in three forms: space-separated text, fixed-order
 * network bytes and keyed codec data. the text and buffer readers in DESERIALIZER must take the
 * fields in exactly the order the writers below emit them, or every later field is misread. the
 * record holds no state beyond its components, and the type it reports links these options to the
 * registered ring particle.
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

public record RingParticleOptions(float yaw, float pitch, int duration, int r, int g, int b, float a, float scale, boolean facesCamera, int behavior) implements ParticleOptions {

    public static final Deserializer<RingParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public RingParticleOptions m_5739_(ParticleType<RingParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // the text handed in still starts at the space after the particle id, so one space is
            // required before each field; " 0 90 20 255 128 0 1.0 2.0 true 0" parses, while a
            // comma separator or a non-number throws CommandSyntaxException.
            reader.expect(' ');
            float yaw = reader.readFloat();
            reader.expect(' ');
            float pitch = reader.readFloat();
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
            float scale = reader.readFloat();
            reader.expect(' ');
            // only the words true or false are accepted here.
            boolean facesCamera = reader.readBoolean();
            reader.expect(' ');
            int behavior = reader.readInt();
            return new RingParticleOptions(yaw, pitch, duration, r, g, b, a, scale, facesCamera, behavior);
        }

        @Override
        public RingParticleOptions m_6507_(ParticleType<RingParticleOptions> type, FriendlyByteBuf buf) {
            // arguments run in constructor order, which is also the buffer writer's order: floats
            // and ints are four bytes each and the boolean one byte, so reordering either side
            // shifts every later value.
            return new RingParticleOptions(buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readInt());
        }
    };

    /**
     * no key is optional, so map data missing, e.g., "behavior" fails to decode.
     */
    public static final Codec<RingParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("yaw").forGetter(RingParticleOptions::yaw),
            Codec.FLOAT.fieldOf("pitch").forGetter(RingParticleOptions::pitch),
            Codec.INT.fieldOf("duration").forGetter(RingParticleOptions::duration),
            Codec.INT.fieldOf("r").forGetter(RingParticleOptions::r),
            Codec.INT.fieldOf("g").forGetter(RingParticleOptions::g),
            Codec.INT.fieldOf("b").forGetter(RingParticleOptions::b),
            Codec.FLOAT.fieldOf("a").forGetter(RingParticleOptions::a),
            Codec.FLOAT.fieldOf("scale").forGetter(RingParticleOptions::scale),
            Codec.BOOL.fieldOf("facesCamera").forGetter(RingParticleOptions::facesCamera),
            Codec.INT.fieldOf("behavior").forGetter(RingParticleOptions::behavior)
    ).apply(instance, RingParticleOptions::new));

    @Override
    public ParticleType<RingParticleOptions> m_6012_() {
        return ModParticles.RING.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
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
    public String m_5942_() {
        // the registry id of the type comes first, then the fields in the reader's order; floats
        // keep two decimals, so a yaw of 12.347 reads back from text as 12.35.
        return String.format(Locale.ROOT, "%s %.2f %.2f %d %d %d %d %.2f %.2f %b %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.yaw, this.pitch, this.duration, this.r, this.g, this.b, this.a, this.scale, this.facesCamera, this.behavior);
    }
}
