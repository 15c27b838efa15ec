// Stand-in for Minecraft's FishingRodItem (not the real class): use casts a FishingHook, use again reels it in and wears the rod.
package net.minecraft.world.item;

import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.fishing != null) {
            if (!level.isClientSide) {
                int wear = player.fishing.retrieve(stack);
                stack.hurtAndBreak(wear, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
            }
        } else if (level instanceof ServerLevel serverLevel) {
            int lureTicks = (int) (EnchantmentHelper.getFishingTimeReduction(serverLevel, stack, player) * 20.0F);
            int luck = EnchantmentHelper.getFishingLuckBonus(serverLevel, stack, player);
            level.addFreshEntity(new FishingHook(player, level, luck, lureTicks));
        }
        // No throw or retrieve sounds, game events or item-used stat are produced here, unlike
        // Minecraft's fishing rod.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
