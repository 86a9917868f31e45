// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.Codec (the primitives, fields, xmap and unit the mod and the game's particle types use).
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }

        @Override
        public <T> T write(DynamicOps<T> ops, Boolean value) { return ops.createBoolean(value); }
    };
    PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }

        @Override
        public <T> T write(DynamicOps<T> ops, Integer value) { return ops.createInt(value); }
    };
    PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Float> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }

        @Override
        public <T> T write(DynamicOps<T> ops, Float value) { return ops.createFloat(value); }
    };
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }

        @Override
        public <T> T write(DynamicOps<T> ops, String value) { return ops.createString(value); }
    };

    static <A> Codec<A> unit(Supplier<A> defaultValue) { return MapCodec.unit(defaultValue).codec(); }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return prefix.add(name, Codec.this.encodeStart(ops, input)); }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name + " in " + input) : Codec.this.parse(ops, value);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return Codec.this.encode(from.apply(input), ops, prefix); }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) { return Codec.this.decode(ops, input).map(pair -> pair.mapFirst(to)); }
        };
    }
}
