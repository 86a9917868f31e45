// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.datafixers.kinds.Applicative (point and lift1; ap from them, as in the library).
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu extends K1 {
    }

    <A> App<F, A> point(A a);

    <A, R> Function<App<F, A>, App<F, R>> lift1(App<F, Function<A, R>> function);

    default <A, R> App<F, R> ap(App<F, Function<A, R>> func, App<F, A> arg) {
        return this.lift1(func).apply(arg);
    }
}
