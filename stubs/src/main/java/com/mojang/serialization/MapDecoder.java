// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.MapDecoder.
package com.mojang.serialization;

public interface MapDecoder<A> {
    <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);
}
