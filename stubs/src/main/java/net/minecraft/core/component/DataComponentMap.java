// Stand-in for Minecraft's DataComponentMap (not the real class): an immutable map of component type -> value (an item's defaults).
package net.minecraft.core.component;

import java.util.*;
import org.jetbrains.annotations.*;

/**
 * Builder keeps insertion order and drops a type when set to null; build copies into an
 * unmodifiable map, and get gives null for absent types.
 */
public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());

    private final Map<DataComponentType<?>, Object> values;

    private DataComponentMap(Map<DataComponentType<?>, Object> values) { this.values = values; }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v != null ? v : fallback;
    }

    public boolean has(DataComponentType<?> type) { return values.containsKey(type); }

    public Set<DataComponentType<?>> keySet() { return values.keySet(); }

    public int size() { return values.size(); }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
            if (value == null) values.remove(type); else values.put(type, value);
            return this;
        }

        public DataComponentMap build() { return new DataComponentMap(Collections.unmodifiableMap(new LinkedHashMap<>(values))); }
    }
}
