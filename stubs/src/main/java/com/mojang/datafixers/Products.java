// Stand-in for DataFixerUpper's Products (not the real class): a group of record fields, applied to a constructor.
package com.mojang.datafixers;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;


public final class Products {
    private Products() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <O, R> RecordCodecBuilder<O, R> build(List<RecordCodecBuilder<?, ?>> fields, Function<Object[], R> make) {
        MapCodec<R> codec = new MapCodec<>() {
            public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] args = new Object[fields.size()];
                for (int i = 0; i < args.length; i++) {
                    DataResult<?> r = fields.get(i).mapCodec().decode(ops, input);
                    // Decoding stops at the first failing field and keeps only that message,
                    // whereas DataFixerUpper's record codecs go on through the remaining fields
                    // and join their error messages.
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    args[i] = r.getOrThrow();
                }
                return DataResult.success(make.apply(args));
            }

            public <T> DataResult<Map<String, T>> encode(R value, DynamicOps<T> ops, Map<String, T> prefix) {
                for (RecordCodecBuilder f : fields) {
                    DataResult<Map<String, T>> r = f.mapCodec().encode(f.getter().apply(value), ops, prefix);
                    if (r.isError()) return r;
                }
                return DataResult.success(prefix);
            }
        };
        return RecordCodecBuilder.of(o -> (R) o, codec);
    }

    @SuppressWarnings("unchecked")
    public record P1<F, T1>(List<RecordCodecBuilder<?, ?>> fields) {
        /**
         * The Instance argument is ignored, and the stored field list alone drives decoding and
         * encoding, unlike DataFixerUpper, where apply combines the fields through that Instance.
         */
        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> inst, Function<T1, R> f) {
            return build(fields, a -> f.apply((T1) a[0]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P2<F, T1, T2>(List<RecordCodecBuilder<?, ?>> fields) {
        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> inst, BiFunction<T1, T2, R> f) {
            return build(fields, a -> f.apply((T1) a[0], (T2) a[1]));
        }
    }
}
