// Stand-in for NeoForge's NeoForge (not the real class): holds the game event bus, which refuses mod bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException("Mod bus event on the game bus: " + type.getName());
    }).build();

    private NeoForge() {}
}
