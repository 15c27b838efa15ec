// Stand-in for NeoForge's RegisterSpawnPlacementsEvent (not the real class): mod-bus event collecting spawn placement rules per entity type.
package net.neoforged.neoforge.event.entity;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public enum Operation { OR, AND, REPLACE }

    public record Placement<T extends net.minecraft.world.entity.Entity>(SpawnPlacementType placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {}

    private final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    public <T extends net.minecraft.world.entity.Entity> void register(EntityType<T> type, SpawnPlacementType placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        Placement<?> old = placements.get(type);
        if (old != null && operation != Operation.REPLACE) {
            @SuppressWarnings("unchecked") SpawnPlacements.SpawnPredicate<T> prev = (SpawnPlacements.SpawnPredicate<T>) old.predicate();
            SpawnPlacements.SpawnPredicate<T> next = predicate;
            predicate = operation == Operation.AND
                    ? (t, l, s, p, r) -> prev.test(t, l, s, p, r) && next.test(t, l, s, p, r)
                    : (t, l, s, p, r) -> prev.test(t, l, s, p, r) || next.test(t, l, s, p, r);
        }
        placements.put(type, new Placement<>(placementType, heightmap, predicate));
    }

    public Map<EntityType<?>, Placement<?>> getPlacements() { return placements; }
}
