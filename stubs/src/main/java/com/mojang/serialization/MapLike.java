// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.MapLike (a map's values by key).
package com.mojang.serialization;

import javax.annotation.Nullable;

public interface MapLike<T> {
    @Nullable
    T get(String key);
}
