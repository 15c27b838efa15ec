// Stand-in for Minecraft's BooleanProperty (not the real class): a true/false property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected BooleanProperty(String name) { super(name, Boolean.class); }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }

    @Override public Collection<Boolean> getPossibleValues() { return VALUES; }
}
