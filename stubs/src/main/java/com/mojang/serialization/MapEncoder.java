// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.MapEncoder.
package com.mojang.serialization;

public interface MapEncoder<A> {
    <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);
}
