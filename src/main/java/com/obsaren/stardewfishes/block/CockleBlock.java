/*
 * Cockle shellfish block: a single-shell block linked to the cockle item and the cockle block
 * entity type, using the smallest fixed shape among the shellfish.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Single-shell block with a tiny 4px footprint. */
public class CockleBlock extends SingleShellfishBlock {

    // 4px wide in X and Z, 2px tall.
    private static final VoxelShape SHAPE = Shapes.box(
            0.375, 0.0, 0.375, 0.625, 0.125, 0.625);

    /**
     * The codec rebuilds the block from Properties only, through the one-argument constructor.
     */
    public static final MapCodec<CockleBlock> CODEC = simpleCodec(CockleBlock::new);

    public CockleBlock(BlockBehaviour.Properties properties) {
        // The block entity type is passed as its holder, not its value, so nothing is resolved
        // while the block is being constructed.
        super(properties, ModItems.COCKLE, ModBlockEntities.COCKLE_BE);
    }

    @Override
    protected MapCodec<? extends CockleBlock> codec() {
        return CODEC;
    }

    /**
     * Returns the same static box for every state, since a single-shell block does not change its
     * size.
     */
    @Override protected VoxelShape shape() { return SHAPE; }
}
