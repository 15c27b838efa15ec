/*
 * Block entity for oyster blocks, passing the oyster type and the "oyster" key to
 * ShellfishBlockEntity.
 */
package com.obsaren.stardewfishes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class OysterBlockEntity extends ShellfishBlockEntity {

    public OysterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.OYSTER_BE.get(), pos, state, "oyster");
    }
}
