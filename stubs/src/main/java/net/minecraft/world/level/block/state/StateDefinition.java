// Stand-in for Minecraft's StateDefinition (not the real class): the properties of a block and its interned states.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
    public interface Factory<O, S> { S create(O owner, Map<Property<?>, Comparable<?>> values); }

    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner; this.properties = List.copyOf(properties); this.factory = factory;
    }

    public O getOwner() { return owner; }
    public Property<?> getProperty(String name) {
        for (Property<?> p : properties) if (p.getName().equals(name)) return p;
        return null;
    }

    public S any() {
        Map<Property<?>, Comparable<?>> v = new LinkedHashMap<>();
        for (Property<?> p : properties) v.put(p, p.getPossibleValues().iterator().next());
        return state(v);
    }

    public S state(Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> key = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(values));
        // States are built lazily and the map's keys and values go unchecked here; Minecraft
        // builds every combination up front.
        return states.computeIfAbsent(key, k -> factory.create(owner, k));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Only duplicate names are checked; Minecraft also rejects bad names and single-value
         * properties.
         */
        public Builder<O, S> add(Property<?>... ps) {
            for (Property<?> p : ps) {
                for (Property<?> q : properties)
                    if (q.getName().equals(p.getName())) throw new IllegalArgumentException("Duplicate property " + p.getName());
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
