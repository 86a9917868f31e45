// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.datafixers.Products (the groups of fields RecordCodecBuilder gathers, of the sizes the mod uses).
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function10;

import java.util.function.Function;

/**
 * Only P5, P6, P7, P8 and P10 exist here, with no t1() style accessors, no and() to widen a group
 * and no apply overload taking the function already wrapped in the applicative; DataFixerUpper's
 * Products has these, with groups from P1 up to P16.
 */
public interface Products {
    final class P5<F extends K1, T1, T2, T3, T4, T5> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;

        public P5(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
        }

        /** Applies the function to the fields one at a time (curried), as the library's ap5 does. */
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
            // Here, as in every group below, the curried function is lifted with point and fed one
            // field per ap call, whereas DataFixerUpper's apply passes all fields to the
            // instance's ap5 (or matching apN) at once, so an instance that overrides apN is
            // bypassed.
            Function<T1, Function<T2, Function<T3, Function<T4, Function<T5, R>>>>> curried = a1 -> a2 -> a3 -> a4 -> a5 -> function.apply(a1, a2, a3, a4, a5);
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, R>>>>> f1 = instance.ap(instance.point(curried), this.t1);
            App<F, Function<T3, Function<T4, Function<T5, R>>>> f2 = instance.ap(f1, this.t2);
            App<F, Function<T4, Function<T5, R>>> f3 = instance.ap(f2, this.t3);
            App<F, Function<T5, R>> f4 = instance.ap(f3, this.t4);
            return instance.ap(f4, this.t5);
        }
    }

    final class P6<F extends K1, T1, T2, T3, T4, T5, T6> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;

        public P6(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
        }

        /** Applies the function to the fields one at a time (curried), as the library's ap6 does. */
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
            Function<T1, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, R>>>>>> curried = a1 -> a2 -> a3 -> a4 -> a5 -> a6 -> function.apply(a1, a2, a3, a4, a5, a6);
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, R>>>>>> f1 = instance.ap(instance.point(curried), this.t1);
            App<F, Function<T3, Function<T4, Function<T5, Function<T6, R>>>>> f2 = instance.ap(f1, this.t2);
            App<F, Function<T4, Function<T5, Function<T6, R>>>> f3 = instance.ap(f2, this.t3);
            App<F, Function<T5, Function<T6, R>>> f4 = instance.ap(f3, this.t4);
            App<F, Function<T6, R>> f5 = instance.ap(f4, this.t5);
            return instance.ap(f5, this.t6);
        }
    }

    final class P7<F extends K1, T1, T2, T3, T4, T5, T6, T7> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;

        public P7(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
        }

        /** Applies the function to the fields one at a time (curried), as the library's ap7 does. */
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) {
            Function<T1, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, R>>>>>>> curried = a1 -> a2 -> a3 -> a4 -> a5 -> a6 -> a7 -> function.apply(a1, a2, a3, a4, a5, a6, a7);
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, R>>>>>>> f1 = instance.ap(instance.point(curried), this.t1);
            App<F, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, R>>>>>> f2 = instance.ap(f1, this.t2);
            App<F, Function<T4, Function<T5, Function<T6, Function<T7, R>>>>> f3 = instance.ap(f2, this.t3);
            App<F, Function<T5, Function<T6, Function<T7, R>>>> f4 = instance.ap(f3, this.t4);
            App<F, Function<T6, Function<T7, R>>> f5 = instance.ap(f4, this.t5);
            App<F, Function<T7, R>> f6 = instance.ap(f5, this.t6);
            return instance.ap(f6, this.t7);
        }
    }

    final class P8<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;

        public P8(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
        }

        /** Applies the function to the fields one at a time (curried), as the library's ap8 does. */
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
            Function<T1, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, R>>>>>>>> curried = a1 -> a2 -> a3 -> a4 -> a5 -> a6 -> a7 -> a8 -> function.apply(a1, a2, a3, a4, a5, a6, a7, a8);
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, R>>>>>>>> f1 = instance.ap(instance.point(curried), this.t1);
            App<F, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, R>>>>>>> f2 = instance.ap(f1, this.t2);
            App<F, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, R>>>>>> f3 = instance.ap(f2, this.t3);
            App<F, Function<T5, Function<T6, Function<T7, Function<T8, R>>>>> f4 = instance.ap(f3, this.t4);
            App<F, Function<T6, Function<T7, Function<T8, R>>>> f5 = instance.ap(f4, this.t5);
            App<F, Function<T7, Function<T8, R>>> f6 = instance.ap(f5, this.t6);
            App<F, Function<T8, R>> f7 = instance.ap(f6, this.t7);
            return instance.ap(f7, this.t8);
        }
    }

    final class P10<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;

        public P10(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
        }

        /** Applies the function to the fields one at a time (curried), as the library's ap10 does. */
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> function) {
            Function<T1, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>>>>>>> curried = a1 -> a2 -> a3 -> a4 -> a5 -> a6 -> a7 -> a8 -> a9 -> a10 -> function.apply(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>>>>>>> f1 = instance.ap(instance.point(curried), this.t1);
            App<F, Function<T3, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>>>>>> f2 = instance.ap(f1, this.t2);
            App<F, Function<T4, Function<T5, Function<T6, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>>>>> f3 = instance.ap(f2, this.t3);
            App<F, Function<T5, Function<T6, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>>>> f4 = instance.ap(f3, this.t4);
            App<F, Function<T6, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>>> f5 = instance.ap(f4, this.t5);
            App<F, Function<T7, Function<T8, Function<T9, Function<T10, R>>>>> f6 = instance.ap(f5, this.t6);
            App<F, Function<T8, Function<T9, Function<T10, R>>>> f7 = instance.ap(f6, this.t7);
            App<F, Function<T9, Function<T10, R>>> f8 = instance.ap(f7, this.t8);
            App<F, Function<T10, R>> f9 = instance.ap(f8, this.t9);
            return instance.ap(f9, this.t10);
        }
    }
}
