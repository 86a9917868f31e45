// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.datafixers.util.Pair.
package com.mojang.datafixers.util;

import java.util.function.Function;

/**
 * Lacks DataFixerUpper's equals and hashCode, so pairs compare by identity.
 */
public class Pair<F, S> {
    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() { return this.first; }

    public S getSecond() { return this.second; }

    public <F2> Pair<F2, S> mapFirst(Function<? super F, ? extends F2> function) { return of(function.apply(this.first), this.second); }

    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }
}
