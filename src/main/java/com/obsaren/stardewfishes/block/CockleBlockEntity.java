package com.obsaren.stardewfishes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Uses the "cockle" key, the same name given to the COCKLE_BE renderer.
 */
public class CockleBlockEntity extends ShellfishBlockEntity {

    public CockleBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COCKLE_BE.get(), pos, state, "cockle");
    }
}
