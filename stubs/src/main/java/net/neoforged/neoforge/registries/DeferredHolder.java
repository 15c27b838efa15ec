// Stand-in for NeoForge's DeferredHolder (not the real class): a registry entry by id that resolves once the registry holds it.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registry, id));
    }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        if (value == null) {
            Registry<R> registry = Registry.byKey(ResourceKey.createRegistryKey(key.registry()));
            R v = registry == null || !registry.containsKey(key.location()) ? null : registry.get(key.location());
            if (v == null) throw new NullPointerException("Registry object not present: " + key.location());
            value = (T) v;
        }
        return value;
    }

    @Override public R value() { return get(); }


    public ResourceLocation getId() { return key.location(); }

    public ResourceKey<R> getKey() { return key; }

    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key.equals(key); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
