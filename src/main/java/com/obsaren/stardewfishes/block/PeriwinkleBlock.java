/*
 * Periwinkle shellfish block, a multi-shell ShellfishBlock like the oyster. It is bound to the
 * periwinkle item and the periwinkle block entity type and passes the same true flag. It supplies
 * its own list of shapes by count, which runs one size step behind the oyster's. The parent class
 * picks the array entry for each state.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Multi-body block, cosmetic parity with Oyster. */
public class PeriwinkleBlock extends ShellfishBlock {

    // One shape per shell count, starting smaller than the oyster's.
    private static final VoxelShape[] SHAPES = {
            Shapes.box(0.375, 0.0, 0.375, 0.625, 0.125, 0.625),
            Shapes.box(0.3125, 0.0, 0.3125, 0.6875, 0.1875, 0.6875),
            Shapes.box(0.25, 0.0, 0.25, 0.75, 0.25, 0.75),
            Shapes.box(0.1875, 0.0, 0.1875, 0.8125, 0.3125, 0.8125)
    };

    /**
     * Rebuilt from Properties alone through the one-argument constructor.
     */
    public static final MapCodec<PeriwinkleBlock> CODEC = simpleCodec(PeriwinkleBlock::new);

    public PeriwinkleBlock(BlockBehaviour.Properties properties) {
        super(properties, ModItems.PERIWINKLE, ModBlockEntities.PERIWINKLE_BE, true);
    }

    @Override
    protected MapCodec<? extends PeriwinkleBlock> codec() {
        return CODEC;
    }

    /**
     * Widths run 4, 6, 8 and 10px against the oyster's 6, 8, 10 and 12px; entry 0 matches the
     * cockle box.
     */
    @Override protected VoxelShape[] shapeByCount() { return SHAPES; }
}
