// Stand-in for Minecraft's EntityDataSerializers (not the real class): the value kinds synced entity data can hold.
package net.minecraft.network.syncher;

import java.util.*;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
