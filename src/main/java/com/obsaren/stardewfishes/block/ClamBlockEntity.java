/*
 * Block entity for clam blocks, passing the clam type and the "clam" key to ShellfishBlockEntity.
 */
package com.obsaren.stardewfishes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ClamBlockEntity extends ShellfishBlockEntity {

    public ClamBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CLAM_BE.get(), pos, state, "clam");
    }
}
