/*
 * Oyster shellfish block. It extends the multi-shell ShellfishBlock and supplies one selection
 * shape for each shell count, while the parent class decides which array entry a given state uses.
 * The oyster item and the oyster block entity type are passed as holders, along with a true flag.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Multi-shell oyster block whose shape grows with its shell count.
 */
public class OysterBlock extends ShellfishBlock {

    // One shape per shell count, growing with each added shell.
    private static final VoxelShape[] SHAPES = {
            Shapes.box(0.3125, 0.0, 0.3125, 0.6875, 0.1875, 0.6875),
            Shapes.box(0.25, 0.0, 0.25, 0.75, 0.1875, 0.75),
            Shapes.box(0.1875, 0.0, 0.1875, 0.8125, 0.25, 0.8125),
            Shapes.box(0.125, 0.0, 0.125, 0.875, 0.3125, 0.875)
    };

    /**
     * Rebuilt from Properties alone through the one-argument constructor.
     */
    public static final MapCodec<OysterBlock> CODEC = simpleCodec(OysterBlock::new);

    public OysterBlock(BlockBehaviour.Properties properties) {
        // PeriwinkleBlock passes the same true flag; the single-shell blocks use
        // SingleShellfishBlock, which takes no such flag.
        super(properties, ModItems.OYSTER, ModBlockEntities.OYSTER_BE, true);
    }

    @Override
    protected MapCodec<? extends OysterBlock> codec() {
        return CODEC;
    }

    /**
     * Entry 0 is 6px wide and 3px tall, and entry 3 is 12px wide and 5px tall, all centered on the
     * block.
     */
    @Override protected VoxelShape[] shapeByCount() { return SHAPES; }
}
