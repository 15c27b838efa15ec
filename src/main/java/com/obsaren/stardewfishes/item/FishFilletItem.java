package com.obsaren.stardewfishes.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A fish fillet, eaten 1.3 times faster than the base use duration from {@link FishItem}.
 */
public class FishFilletItem extends FishItem {
    private static final float EAT_SPEED_MULTIPLIER = 1.30F;

    public FishFilletItem(Properties properties) {
        super(properties);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // A base of 32 ticks gives 32 / 1.3 = 24.6, rounded to 25 ticks.
        return Math.round(super.getUseDuration(stack, entity) / EAT_SPEED_MULTIPLIER);
    }
}
