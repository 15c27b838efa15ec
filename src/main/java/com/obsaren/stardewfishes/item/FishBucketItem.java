/*
 * Releases a fish species stored on a bucket stack. `of` builds a filled bucket, `getSpecies`
 * reads the species back, `use` turns it into a fish entity in or beside the clicked block, and
 * `appendHoverText` describes the contents. The species string is the one key shared by these
 * paths. It looks up the entity type in `ModEntities.FISH` and builds the tooltip's translation
 * key, so a species with no entity type gives a bucket whose use passes while its tooltip still
 * names the species.
 */
package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Fish bucket that holds a fish species and releases the fish when used.
 *
 * <p>The species is stored in {@link ModDataComponents#BUCKET_FISH_SPECIES}. On use, the fish is
 * spawned in the clicked water, or water is placed next to the clicked block if that spot is air,
 * and an empty {@link Items#BUCKET} is left behind outside of creative mode.
 */
public class FishBucketItem extends Item {

    public FishBucketItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns null when the stack has no species component, which `use` and `appendHoverText` both
     * treat as an empty bucket.
     */
    public static String getSpecies(ItemStack stack) {
        return stack.get(ModDataComponents.BUCKET_FISH_SPECIES.get());
    }

    /**
     * The species is not checked against `ModEntities.FISH` here, so an unknown name still yields
     * a bucket, only one that does nothing when used.
     */
    public static ItemStack of(String species) {
        ItemStack stack = new ItemStack(ModItems.FISH_BUCKET.get());
        stack.set(ModDataComponents.BUCKET_FISH_SPECIES.get(), species);
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack bucketStack = player.getItemInHand(hand);
        String species = getSpecies(bucketStack);
        if (species == null) {
            return InteractionResultHolder.pass(bucketStack);
        }

        DeferredHolder<EntityType<?>, EntityType<StardewFishEntity>> entityHolder = ModEntities.FISH.get(species);
        if (entityHolder == null) {
            return InteractionResultHolder.pass(bucketStack);
        }

        // The ray passes through fluids, so aiming into a lake hits the floor block. The water
        // then appears at `spawnPos`, one step back along the hit face, or at `clickedPos` itself
        // when that block is waterlogged.
        BlockHitResult hit = Item.getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(bucketStack);
        }

        BlockPos clickedPos = hit.getBlockPos();
        boolean clickedIsWater = level.getFluidState(clickedPos).is(FluidTags.WATER);
        // Clicking the top face of a block at y=63 gives a `spawnPos` at y=64, the neighbour on
        // that face.
        BlockPos spawnPos = clickedIsWater ? clickedPos : clickedPos.relative(hit.getDirection());
        // Water is placed only when neither the clicked block nor the spawn spot already holds
        // water.
        boolean placeWater = !clickedIsWater && !level.getFluidState(spawnPos).is(FluidTags.WATER);
        // As with a water bucket, the use fails where the player may not interact or build.
        if (!level.mayInteract(player, clickedPos) || !player.mayUseItemAt(spawnPos, hit.getDirection(), bucketStack)) {
            return InteractionResultHolder.fail(bucketStack);
        }

        // A non-air spot such as grass fails here, so the `setBlock` below only ever writes water
        // into air.
        if (placeWater && !level.getBlockState(spawnPos).isAir()) {
            return InteractionResultHolder.fail(bucketStack);
        }

        // On the client only the result below is computed; the block, entity and sound are made on
        // the server.
        if (level instanceof ServerLevel serverLevel) {
            // Water evaporates in an ultra-warm dimension such as the nether.
            if (placeWater && !serverLevel.dimensionType().ultraWarm()) {
                serverLevel.setBlock(spawnPos, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
            }
            StardewFishEntity fish = entityHolder.get().create(serverLevel);
            if (fish != null) {
                // Centres the fish in x and z, 0.2 above the block's floor, facing the player's
                // yaw with zero pitch.
                fish.moveTo(spawnPos.getX() + 0.5, spawnPos.getY() + 0.2, spawnPos.getZ() + 0.5, player.getYRot(), 0);
                serverLevel.addFreshEntity(fish);
                // A null player sends the sound to everyone nearby, the user included.
                serverLevel.playSound(null, spawnPos, SoundEvents.BUCKET_EMPTY_FISH, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
        }

        // Creative players keep the filled bucket, while others get an empty one in its place.
        // `sidedSuccess` yields SUCCESS on the client and CONSUME on the server.
        if (player.getAbilities().instabuild) {
            return InteractionResultHolder.sidedSuccess(bucketStack, level.isClientSide);
        }
        return InteractionResultHolder.sidedSuccess(new ItemStack(Items.BUCKET), level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        String species = getSpecies(stack);
        if (species != null) {
            // The species is nested as the argument of the contains line; for example, species
            // carp looks up `item.stardew_fishes.carp`.
            tooltip.add(Component.translatable("item.stardew_fishes.fish_bucket.contains",
                    Component.translatable("item.stardew_fishes." + species))
                    .withStyle(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.translatable("item.stardew_fishes.fish_bucket.empty_desc")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
