// Stand-in for Minecraft's Heightmap (not the real class): the kinds of "top block" a column can be asked for.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        public boolean isOpaque(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE_WG, WORLD_SURFACE -> !state.isAir();
                case OCEAN_FLOOR_WG, OCEAN_FLOOR -> state.blocksMotion();
                case MOTION_BLOCKING -> state.blocksMotion() || !state.getFluidState().isEmpty();
                case MOTION_BLOCKING_NO_LEAVES -> (state.blocksMotion() || !state.getFluidState().isEmpty()) && !isLeaves(state);
            };
        }

        /**
         * Leaves are found by a registry path ending in _leaves, where Minecraft checks for a
         * LeavesBlock.
         */
        private static boolean isLeaves(BlockState state) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            return id != null && id.getPath().endsWith("_leaves");
        }
    }
}
