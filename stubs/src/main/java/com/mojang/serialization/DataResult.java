// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.DataResult (a result or an error message; no partial results or lifecycles).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Only toString shows the error message here; DataFixerUpper's DataResult also lets callers read
 * it through error() and resultOrPartial.
 */
public class DataResult<R> {
    private final R result;
    private final Supplier<String> error;

    private DataResult(R result, Supplier<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return this.error == null ? Optional.of(this.result) : Optional.empty(); }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return this.error == null ? success(function.apply(this.result)) : error(this.error);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        return this.error == null ? function.apply(this.result) : error(this.error);
    }

    @Override
    public String toString() { return "DataResult[" + (this.error == null ? this.result : this.error.get()) + "]"; }
}
