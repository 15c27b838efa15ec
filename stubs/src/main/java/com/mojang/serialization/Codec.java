// Stand-in for DataFixerUpper's Codec (not the real class): encodes a value to a DynamicOps format and parses it back.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    abstract class Primitive<A> implements Codec<A> {
        private final String name;
        protected Primitive(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }

    Codec<String> STRING = new Primitive<>("String") {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
    };
    Codec<Boolean> BOOL = new Primitive<>("Bool") {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean v) { return DataResult.success(ops.createBoolean(v)); }
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
    };
    Codec<Integer> INT = new Primitive<>("Int") {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer v) { return DataResult.success(ops.createInt(v)); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
    };

    static <E> Codec<List<E>> list(Codec<E> element) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<E> input) {
                List<T> out = new ArrayList<>();
                for (E e : input) {
                    DataResult<T> r = element.encodeStart(ops, e);
                    // This stops at the first failing element and returns its error, whereas
                    // DataFixerUpper encodes the rest and gathers every failure.
                    if (r.isError()) return r;
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out));
            }

            public <T> DataResult<List<E>> parse(DynamicOps<T> ops, T in) {
                return ops.getList(in).flatMap(items -> {
                    List<E> out = new ArrayList<>();
                    for (T item : items) {
                        DataResult<E> r = element.parse(ops, item);
                        // One bad element fails the whole list with only its message and no
                        // partial result, unlike DataFixerUpper, which keeps parsing and reports
                        // the failures alongside the elements that did parse.
                        if (r.isError()) return DataResult.error(() -> r.error().get().message());
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : input.entrySet()) {
                    // Keys must encode to a value the ops can read back as a string, because this
                    // stub builds maps keyed by String; DataFixerUpper keeps map keys as values of
                    // the format.
                    DataResult<String> k = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
                    DataResult<T> v = valueCodec.encodeStart(ops, e.getValue());
                    if (k.isError()) return DataResult.error(() -> k.error().get().message());
                    if (v.isError()) return v;
                    out.put(k.getOrThrow(), v.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }

            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T in) {
                return ops.getMap(in).flatMap(entries -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Map.Entry<String, T> e : entries.entrySet()) {
                        DataResult<K> k = keyCodec.parse(ops, ops.createString(e.getKey()));
                        DataResult<V> v = valueCodec.parse(ops, e.getValue());
                        if (k.isError()) return DataResult.error(() -> k.error().get().message());
                        if (v.isError()) return DataResult.error(() -> v.error().get().message());
                        out.put(k.getOrThrow(), v.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T in) {
                return self.parse(ops, in).flatMap(to);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                if (v == null) return DataResult.error(() -> "No key " + name + " in " + input.keySet());
                return self.parse(ops, v).mapError(e -> name + ": " + e);
            }

            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encodeStart(ops, value).map(t -> { prefix.put(name, t); return prefix; });
            }
        };
    }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
                A t = type.apply(input);
                MapCodec<E> c = (MapCodec<E>) codec.apply(t);
                return self.encodeStart(ops, t).flatMap(typeValue -> {
                    Map<String, T> map = new LinkedHashMap<>();
                    map.put(typeKey, typeValue);
                    return c.encode(input, ops, map).map(ops::createMap);
                });
            }

            public <T> DataResult<E> parse(DynamicOps<T> ops, T in) {
                return ops.getMap(in).flatMap(map -> {
                    T t = map.get(typeKey);
                    if (t == null) return DataResult.error(() -> "No key " + typeKey + " in " + map.keySet());
                    return self.parse(ops, t).flatMap(a -> {
                        MapCodec<? extends E> c = codec.apply(a);
                        if (c == null) return DataResult.error(() -> "No codec for type " + a);
                        return c.decode(ops, map).map(e -> (E) e);
                    });
                });
            }
        };
    }

}
