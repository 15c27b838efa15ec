package com.obsaren.stardewfishes.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Common base of the shellfish blocks: the item they drop, the WATERLOGGED property, and a block
 * entity of the given type that the GeckoLib block renderer draws.
 */
public abstract class AbstractShellfishBlock extends Block implements EntityBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    protected final Supplier<Item> dropItem;
    private final Supplier<? extends BlockEntityType<? extends ShellfishBlockEntity>> blockEntityType;

    protected AbstractShellfishBlock(BlockBehaviour.Properties properties, Supplier<Item> dropItem,
                                     Supplier<? extends BlockEntityType<? extends ShellfishBlockEntity>> blockEntityType) {
        super(properties);
        this.dropItem = dropItem;
        this.blockEntityType = blockEntityType;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntityType.get().create(pos, state);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // A waterlogged shellfish holds still water.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // No block model: the block entity renderer draws the shells.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
