// Stand-in for Minecraft's SpawnPlacementType (not the real class): where a natural spawn may be placed.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.*;

public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelAccessor level, BlockPos pos, @Nullable EntityType<?> type);
}
