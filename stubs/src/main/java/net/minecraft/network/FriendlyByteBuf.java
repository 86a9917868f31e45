// Stand-in for Minecraft 1.20.1: net.minecraft.network.FriendlyByteBuf (bytes on the wire, over netty's ByteBuf).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Wraps a netty ByteBuf rather than extending it, as the game's class does.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf() { this(Unpooled.buffer()); }

    public int readableBytes() { return this.source.readableBytes(); }

    public FriendlyByteBuf writeBoolean(boolean v) {
        this.source.writeBoolean(v);
        return this;
    }

    public boolean readBoolean() { return this.source.readBoolean(); }

    public FriendlyByteBuf writeInt(int v) {
        this.source.writeInt(v);
        return this;
    }

    public int readInt() { return this.source.readInt(); }

    public FriendlyByteBuf writeFloat(float v) {
        this.source.writeFloat(v);
        return this;
    }

    public float readFloat() { return this.source.readFloat(); }

    public FriendlyByteBuf writeDouble(double v) {
        this.source.writeDouble(v);
        return this;
    }

    public double readDouble() { return this.source.readDouble(); }

    public FriendlyByteBuf writeLong(long v) {
        this.source.writeLong(v);
        return this;
    }

    public long readLong() { return this.source.readLong(); }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            this.source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        this.source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = this.source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    /**
     * No length check here; the game's writeUtf throws for strings longer than 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        this.m_130130_(bytes.length);
        this.source.writeBytes(bytes);
        return this;
    }

    public String m_130136_(int maxLength) {
        int length = this.m_130242_();
        if (length > maxLength * 4) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        byte[] bytes = new byte[length];
        this.source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        this.source.writeLong(uuid.getMostSignificantBits());
        this.source.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(this.source.readLong(), this.source.readLong()); }

    public <T extends Enum<T>> FriendlyByteBuf m_130068_(Enum<?> value) { return this.m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> cls) { return cls.getEnumConstants()[this.m_130242_()]; }
}
