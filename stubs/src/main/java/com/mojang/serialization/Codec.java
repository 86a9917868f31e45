// Stand-in for Mojang's libraries: com.mojang.serialization.Codec (encodes a value to JSON and back).
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;

public interface Codec<A> {
    JsonElement encodeStart(A value);

    A parse(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encodeStart(A value) { return encoder.apply(value); }

            @Override
            public A parse(JsonElement json) { return decoder.apply(json); }
        };
    }
}
