/*
 * Clam shellfish block, a single-shell block bound to the clam item and the clam block entity
 * type, with one fixed centered selection shape.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Single-shell block with a 6px-wide footprint. */
public class ClamBlock extends SingleShellfishBlock {

    /**
     * Spans 5/16 to 11/16 on X and Z and is 3px tall, leaving a 5px margin on each side.
     */
    private static final VoxelShape SHAPE = Shapes.box(
            0.3125, 0.0, 0.3125, 0.6875, 0.1875, 0.6875);

    /**
     * simpleCodec rebuilds the block from its Properties alone; the item and entity holders are
     * fixed by the constructor.
     */
    public static final MapCodec<ClamBlock> CODEC = simpleCodec(ClamBlock::new);

    public ClamBlock(BlockBehaviour.Properties properties) {
        super(properties, ModItems.CLAM, ModBlockEntities.CLAM_BE);
    }

    @Override
    protected MapCodec<? extends ClamBlock> codec() {
        return CODEC;
    }

    @Override protected VoxelShape shape() { return SHAPE; }
}
