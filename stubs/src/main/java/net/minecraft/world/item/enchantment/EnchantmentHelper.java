// Stand-in for Minecraft's EnchantmentHelper (not the real class): reads enchantment levels off stacks (fishing luck, lure).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(ResourceKey<Enchantment> enchantment, ItemStack stack) {
        ItemEnchantments e = stack.get(DataComponents.ENCHANTMENTS);
        return e == null ? 0 : e.getLevel(enchantment);
    }

    /**
     * Counts only Luck of the Sea, ignoring level and entity; Minecraft sums every enchantment's
     * fishing-luck effect.
     */
    public static int getFishingLuckBonus(ServerLevel level, ItemStack stack, Entity entity) {
        return getItemEnchantmentLevel(Enchantments.LUCK_OF_THE_SEA, stack);
    }

    public static float getFishingTimeReduction(ServerLevel level, ItemStack stack, Entity entity) {
        return getItemEnchantmentLevel(Enchantments.LURE, stack) * 5.0F;
    }

    private EnchantmentHelper() {}
}
