// Stand-in for DataFixerUpper's RecordCodecBuilder (not the real class): one field of a record codec, and the builder of the whole.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;


public final class RecordCodecBuilder<O, F> {
    public static final class Mu<O> {}

    /**
     * Fields can be grouped only one or two at a time here, whereas DataFixerUpper's Instance
     * groups up to sixteen and offers further applicative helpers.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(List.of(t1));
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(List.of(t1, t2));
        }
    }

    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public Function<O, F> getter() { return getter; }
    public MapCodec<F> mapCodec() { return codec; }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).mapCodec();
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }
}
