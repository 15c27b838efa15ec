/*
 * A lava fishing rod whose use toggles on player.fishing. With a hook out, it has the hook reel in
 * on the server and charges the returned damage to the rod. Otherwise, the server creates a
 * LavaFishingHook with the rod's enchantment luck and lure time.
 */
package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.entity.LavaFishingHook;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/**
 * Fishing rod for lava: the first use casts a LavaFishingHook, the next one reels it in.
 */
public class LavaFishingRodItem extends FishingRodItem {

    public LavaFishingRodItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.fishing != null) {
            if (!level.isClientSide) {
                // A LavaFishingHook returns 1 after a catch and 0 otherwise, so an empty reel-in
                // costs no durability.
                int damage = player.fishing.retrieve(stack);
                stack.hurtAndBreak(damage, player, LivingEntity.getSlotForHand(hand));
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.NEUTRAL, 1.0F, 0.4F);
        } else {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.FISHING_BOBBER_THROW, SoundSource.NEUTRAL, 0.5F, 0.4F);
            if (level instanceof ServerLevel serverLevel) {
                // The time reduction comes in seconds and is turned into ticks, so 5 seconds gives
                // 100.
                int lureTicks = (int) (EnchantmentHelper.getFishingTimeReduction(serverLevel, stack, player) * 20.0F);
                int luck = EnchantmentHelper.getFishingLuckBonus(serverLevel, stack, player);
                // Only the server spawns the hook; the client side just plays the throw sound.
                level.addFreshEntity(new LavaFishingHook(player, level, luck, lureTicks));
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
