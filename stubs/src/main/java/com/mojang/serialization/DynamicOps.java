// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.DynamicOps (the numbers, booleans, strings and maps the codecs here write and read).
package com.mojang.serialization;

import java.util.Objects;

public interface DynamicOps<T> {
    T empty();

    T emptyMap();

    T createNumeric(Number i);

    default T createFloat(float value) { return this.createNumeric(value); }

    default T createInt(int value) { return this.createNumeric(value); }

    T createBoolean(boolean value);

    T createString(String value);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<T> mergeToMap(T map, T key, T value);

    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        // Unlike DataFixerUpper, whose error here keeps the value as a partial result, this stub's
        // error carries no partial result.
        if (!Objects.equals(prefix, this.empty())) {
            return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix);
        }
        return DataResult.success(value);
    }

    DataResult<MapLike<T>> getMap(T input);

    default RecordBuilder<T> mapBuilder() { return new RecordBuilder.MapBuilder<>(this); }
}
