// Stand-in for Minecraft's SpawnPlacements (not the real class): per entity type placement rule, heightmap and spawn predicate.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.*;

public final class SpawnPlacements {
    private record Data(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {}

    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second registration for the same type silently replaces the first here. Minecraft
        // throws IllegalStateException on a duplicate registration.
        DATA.put(type, new Data(placement, heightmap, predicate));
    }


    public static SpawnPlacementType getPlacementType(EntityType<?> type) {
        Data d = DATA.get(type);
        return d != null ? d.placement : SpawnPlacementTypes.NO_RESTRICTIONS;
    }


    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        Data d = DATA.get(type);
        return d != null ? d.heightmap : Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;
    }

    public static boolean isSpawnPositionOk(EntityType<?> type, ServerLevelAccessor level, BlockPos pos) {
        return getPlacementType(type).isSpawnPositionOk(level, pos, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data d = DATA.get(type);
        return d == null || ((SpawnPredicate) d.predicate).test(type, level, spawnType, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    private SpawnPlacements() {}
}
