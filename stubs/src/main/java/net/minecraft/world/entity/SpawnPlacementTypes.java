// Stand-in for Minecraft's SpawnPlacementTypes (not the real class): on solid ground, in water, in lava, anywhere.
package net.minecraft.world.entity;

import net.minecraft.tags.FluidTags;

public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
    SpawnPlacementType IN_WATER = (level, pos, type) -> level.getFluidState(pos).is(FluidTags.WATER)
            && !level.getBlockState(pos.above()).isSolid();
    SpawnPlacementType IN_LAVA = (level, pos, type) -> level.getFluidState(pos).is(FluidTags.LAVA);
    SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(pos.below()).isSolid()
            && !level.getBlockState(pos).isSolid() && !level.getBlockState(pos.above()).isSolid()
            && level.getFluidState(pos).isEmpty() && level.getFluidState(pos.above()).isEmpty();
}
