// Stand-in for DataFixerUpper's DataResult (not the real class): a value or an error message.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public final class DataResult<R> {
    /**
     * The error holds only its message here, whereas DataFixerUpper's error can also carry a
     * partial result.
     */
    public record Error<R>(String message) {}

    private final R value;
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * The message supplier is called at once here, whereas DataFixerUpper keeps the supplier and
     * calls it only when the message is read.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(error)) : Optional.empty(); }

    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(error);
        return value;
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(error);
        return value;
    }


    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return isSuccess() ? success(f.apply(value)) : new DataResult<>(null, error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) {
        return isSuccess() ? f.apply(value) : new DataResult<>(null, error);
    }

    public DataResult<R> mapError(Function<String, String> f) {
        return isSuccess() ? this : new DataResult<>(null, f.apply(error));
    }

    @Override
    public String toString() { return isSuccess() ? "DataResult.success[" + value + "]" : "DataResult.error[" + error + "]"; }
}
