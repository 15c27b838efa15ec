package com.obsaren.stardewfishes.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shellfish food that places its block when used on a block, and is eaten when used elsewhere.
 */
public class ShellfishItem extends FishItem {
    private final Supplier<? extends Block> block;

    public ShellfishItem(Properties properties, Supplier<? extends Block> block) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The place context picks the clicked block when its canBeReplaced allows (stacking),
        // otherwise the block beside the clicked face.
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        if (!ctx.canPlace()) return InteractionResult.PASS;
        BlockState state = block.get().getStateForPlacement(ctx);
        if (state == null) return InteractionResult.PASS;
        Level level = ctx.getLevel();
        if (!level.setBlock(ctx.getClickedPos(), state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
        Player player = ctx.getPlayer();
        if (player == null || !player.getAbilities().instabuild) {
            ctx.getItemInHand().shrink(1);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
