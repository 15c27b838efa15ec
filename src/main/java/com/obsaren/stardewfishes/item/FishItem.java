package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.compat.SeasonCompat;
import com.obsaren.stardewfishes.compat.SeasonTooltip;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Raw fish item: food, with its season lines in the tooltip when Serene Seasons is loaded.
 */
public class FishItem extends Item {

    public FishItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        if (SeasonCompat.SERENE_SEASONS_LOADED) {
            SeasonTooltip.appendSeasonLines(tooltip, this);
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
