/*
 * Holds a shell block whose state stores a count from 1 to 3 and is waterlogged by default. The
 * count selects the shape from the subclass's array. For stackable blocks, canBeReplaced lets a
 * click with the drop item target an occupied spot, and getStateForPlacement then raises the
 * existing count instead of placing anew. Breaking by a non-creative player on the server drops
 * one item per count.
 */
package com.obsaren.stardewfishes.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class ShellfishBlock extends AbstractShellfishBlock {
    /**
     * The count runs 1..3 and is used as a zero-based index via count - 1, both here and in the
     * geo model.
     */
    public static final IntegerProperty COUNT = IntegerProperty.create("shells", 1, 3);
    private final boolean stackable;

    protected ShellfishBlock(BlockBehaviour.Properties properties, Supplier<Item> dropItem,
                             Supplier<? extends BlockEntityType<? extends ShellfishBlockEntity>> blockEntityType, boolean stackable) {
        super(properties, dropItem, blockEntityType);
        this.stackable = stackable;
        registerDefaultState(stateDefinition.any().setValue(COUNT, 1).setValue(WATERLOGGED, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        b.add(COUNT, WATERLOGGED);
    }

    /** index = count - 1 (0..base, 1..2x, 2..3x) */
    protected abstract VoxelShape[] shapeByCount();

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The array needs at least three entries, so count 3 reads index 2.
        return shapeByCount()[state.getValue(COUNT) - 1];
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        if (stackable) {
            BlockState existing = ctx.getLevel().getBlockState(ctx.getClickedPos());
            if (existing.is(this)) {
                // Stacking keeps the existing waterlogged value and only raises the count, for
                // example 2 to 3; min caps it even if canBeReplaced let a full block through.
                return existing.setValue(COUNT, Math.min(3, existing.getValue(COUNT) + 1));
            }
        }
        FluidState fluid = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // A fresh block is waterlogged only when the spot holds the source water fluid; other
        // fluids or air give false.
        return defaultBlockState().setValue(WATERLOGGED, fluid.getType() == Fluids.WATER);
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
        if (!stackable) return super.canBeReplaced(state, ctx);
        // The spot is replaceable for stacking only while holding this block's drop item and the
        // count is below 3.
        return (ctx.getItemInHand().is(dropItem.get())
                && state.getValue(COUNT) < 3)
                || super.canBeReplaced(state, ctx);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.isClientSide && !player.isCreative()) {
            int count = state.getValue(COUNT);
            // For example, a count of 3 pops a stack of three items.
            ItemStack drop = new ItemStack(dropItem.get(), count);
            popResource(level, pos, drop);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
