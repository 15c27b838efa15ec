/*
 * Block entity for periwinkle blocks, passing the periwinkle type and the "periwinkle" key to
 * ShellfishBlockEntity.
 */
package com.obsaren.stardewfishes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class PeriwinkleBlockEntity extends ShellfishBlockEntity {

    public PeriwinkleBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PERIWINKLE_BE.get(), pos, state, "periwinkle");
    }
}
