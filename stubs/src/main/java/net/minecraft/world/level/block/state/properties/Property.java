// Stand-in for Minecraft's Property (not the real class): a named block state property with a fixed set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

    public String getName() { return name; }
    public Class<T> getValueClass() { return clazz; }
    public abstract Collection<T> getPossibleValues();
    public String getName(T value) { return value.toString(); }
    public Optional<T> getValue(String text) {
        for (T v : getPossibleValues()) if (getName(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }

    @Override public String toString() { return name + getPossibleValues(); }
}
