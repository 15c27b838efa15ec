package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.compat.SeasonCompat;
import com.obsaren.stardewfishes.compat.SeasonTooltip;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

/**
 * Cooked fish item that shows the season lines of its raw fish when Serene Seasons is loaded.
 *
 * <p>The raw fish is found by stripping the {@code cooked_} prefix from this item's registry key,
 * so {@code cooked_carp} reuses the season lines of {@code carp}.
 */
public class CookedFishItem extends Item {

    public CookedFishItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Season lines go above the lines added by the superclass call.
        if (SeasonCompat.SERENE_SEASONS_LOADED) {
            appendRawFishSeasonLines(tooltip);
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }

    private void appendRawFishSeasonLines(List<Component> tooltip) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        // Items whose key lacks the cooked_ prefix add no season lines.
        if (!id.getPath().startsWith("cooked_")) return;

        String rawPath = id.getPath().substring("cooked_".length());
        // The raw fish is always looked up in the stardew_fishes namespace, whatever namespace
        // this item is registered under.
        Item rawItem = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
                "stardew_fishes", rawPath));
        // An unknown raw key resolves to air or null, and then no lines are added.
        if (rawItem == null || rawItem == Items.AIR) return;

        SeasonTooltip.appendSeasonLines(tooltip, rawItem);
    }
}
