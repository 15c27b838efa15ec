/*
 * Block entity for mussel blocks, passing the mussel type and the "mussel" key to
 * ShellfishBlockEntity.
 */
package com.obsaren.stardewfishes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class MusselBlockEntity extends ShellfishBlockEntity {

    public MusselBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MUSSEL_BE.get(), pos, state, "mussel");
    }
}
