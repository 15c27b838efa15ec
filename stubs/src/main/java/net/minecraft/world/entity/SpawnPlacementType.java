// Stand-in for Minecraft's SpawnPlacementType (not the real class): where a natural spawn may be placed.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import org.jetbrains.annotations.Nullable;

public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelAccessor level, BlockPos pos, @Nullable EntityType<?> type);
}
