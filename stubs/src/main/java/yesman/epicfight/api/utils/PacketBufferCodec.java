// Stand-in for Epic Fight: yesman.epicfight.api.utils.PacketBufferCodec (how a value travels in a packet).
package yesman.epicfight.api.utils;

import net.minecraft.network.FriendlyByteBuf;

public interface PacketBufferCodec<T> {
    PacketBufferCodec<Integer> INTEGER = of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    PacketBufferCodec<Boolean> BOOLEAN = of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

    void encode(FriendlyByteBuf buf, T value);

    T decode(FriendlyByteBuf buf);

    static <T> PacketBufferCodec<T> of(java.util.function.BiConsumer<FriendlyByteBuf, T> encoder, java.util.function.Function<FriendlyByteBuf, T> decoder) {
        return new PacketBufferCodec<>() {
            @Override
            public void encode(FriendlyByteBuf buf, T value) { encoder.accept(buf, value); }

            @Override
            public T decode(FriendlyByteBuf buf) { return decoder.apply(buf); }
        };
    }
}
