// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.RecordBuilder (a map's fields gathered, then merged into the prefix).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(String key, DataResult<T> value);

    DataResult<T> build(T prefix);

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<String, DataResult<T>>> fields = new ArrayList<>();

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() { return this.ops; }

        @Override
        public RecordBuilder<T> add(String key, DataResult<T> value) {
            this.fields.add(Pair.of(key, value));
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            // Fields are kept after building, so a second build repeats them; DataFixerUpper's
            // builder starts empty again after each build.
            DataResult<T> result = DataResult.success(prefix.equals(this.ops.empty()) ? this.ops.emptyMap() : prefix);
            for (Pair<String, DataResult<T>> field : this.fields) {
                result = result.flatMap(map -> field.getSecond().flatMap(value -> this.ops.mergeToMap(map, this.ops.createString(field.getFirst()), value)));
            }
            return result;
        }
    }
}
