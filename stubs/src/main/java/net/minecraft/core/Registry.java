// Stand-in for Minecraft's Registry (not the real class): an ordered id <-> value map with tag checks.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class Registry<T> implements Iterable<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
        synchronized (ALL) {
            ALL.put(key, this);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        synchronized (ALL) {
            return (Registry<T>) ALL.get(key);
        }
    }

    public static Collection<Registry<?>> all() {
        synchronized (ALL) {
            return List.copyOf(ALL.values());
        }
    }

    public static <V, T extends V> T register(Registry<V> registry, String name, T value) {
        return register(registry, ResourceLocation.parse(name), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        registry.add(id, value);
        return new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
    }

    /**
     * There is no frozen state, so ids can be added at any time, while Minecraft's built-in
     * registries refuse new entries once they are frozen after bootstrap.
     */
    public void add(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
        byId.put(id, value);
        byValue.put(value, id);
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public T get(ResourceLocation id) {
        T v = id == null ? null : byId.get(id);
        return v == null && defaultId != null ? byId.get(defaultId) : v;
    }

    public T get(ResourceKey<T> key) { return get(key.location()); }

    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public ResourceLocation getKey(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null && defaultId != null ? defaultId : id;
    }



    public Holder<T> wrapAsHolder(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Holder.direct(value) : new Holder.Reference<>(ResourceKey.create(key, id), value);
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    public Set<Map.Entry<ResourceLocation, T>> entrySet() { return Collections.unmodifiableSet(byId.entrySet()); }

    public int size() { return byId.size(); }

    public Stream<T> stream() { return byId.values().stream(); }

    public boolean isInTag(TagKey<T> tag, T value) {
        ResourceLocation id = byValue.get(value);
        return id != null && tag.contains(id);
    }

    public List<T> getTagValues(TagKey<T> tag) {
        List<T> out = new ArrayList<>();
        for (ResourceLocation id : net.minecraft.tags.TagLoader.members(tag)) {
            T v = byId.get(id);
            if (v != null) out.add(v);
        }
        return out;
    }

    @Override public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
