/*
 * A shellfish block with one fixed outline per subclass and WATERLOGGED as its only property.
 * Placement sets that property from the fluid at the target spot. When a survival player breaks
 * the block, the server pops one drop item before the inherited break handling runs.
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
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shellfish block that always holds one shell and drops one item.
 */
public abstract class SingleShellfishBlock extends AbstractShellfishBlock {

    protected SingleShellfishBlock(BlockBehaviour.Properties properties, Supplier<Item> dropItem,
                                   Supplier<? extends BlockEntityType<? extends ShellfishBlockEntity>> blockEntityType) {
        super(properties, dropItem, blockEntityType);
        // The default state is waterlogged, and getStateForPlacement overwrites it from the fluid
        // actually present.
        registerDefaultState(stateDefinition.any().setValue(WATERLOGGED, true));
    }

    /**
     * The outline is returned unchanged for every state, so waterlogging never alters it.
     */
    protected abstract VoxelShape shape();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        b.add(WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shape();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Only still water counts, as for ShellfishBlock.
        FluidState fluid = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // Flowing water is a different fluid from Fluids.WATER, so placing into it gives a dry
        // block.
        return defaultBlockState().setValue(WATERLOGGED, fluid.getType() == Fluids.WATER);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The client side is skipped so the item spawns once, from the server, and creative breaks
        // drop nothing.
        if (!level.isClientSide && !player.isCreative()) {
            popResource(level, pos, new ItemStack(dropItem.get()));
        }
        // The inherited handling still runs after the drop and supplies the returned state.
        return super.playerWillDestroy(level, pos, state, player);
    }
}
