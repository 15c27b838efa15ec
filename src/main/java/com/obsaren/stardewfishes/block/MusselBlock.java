/*
 * Mussel shellfish block: a single-shell block bound to the mussel item and mussel block entity
 * type, with a fixed centered shape.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Single-shell block, same footprint as the clam. */
public class MusselBlock extends SingleShellfishBlock {

    /**
     * A separate box with the same numbers as ClamBlock's, so editing one does not change the
     * other.
     */
    private static final VoxelShape SHAPE = Shapes.box(
            0.3125, 0.0, 0.3125, 0.6875, 0.1875, 0.6875);

    /**
     * Rebuilt from Properties alone through the one-argument constructor.
     */
    public static final MapCodec<MusselBlock> CODEC = simpleCodec(MusselBlock::new);

    public MusselBlock(BlockBehaviour.Properties properties) {
        super(properties, ModItems.MUSSEL, ModBlockEntities.MUSSEL_BE);
    }

    @Override
    protected MapCodec<? extends MusselBlock> codec() {
        return CODEC;
    }

    @Override protected VoxelShape shape() { return SHAPE; }
}
