/*
 * Adds the seasons in which a fish appears to that fish item's tooltip, using the entries in
 * FishPool. ensureBuilt builds two lookup tables from FishPool.all() once, under the class lock:
 * items that have an entry with null seasons, which counts as all seasons, and, for every other
 * item, the union of its entries' seasons. appendSeasonLines calls ensureBuilt first. It then adds
 * a header and either one all-seasons line or one coloured line per season. Items found in neither
 * table get nothing.
 */
package com.obsaren.stardewfishes.compat;

import com.obsaren.stardewfishes.loot.FishEntry;
import com.obsaren.stardewfishes.loot.FishPool;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/** 물고기 아이템 호버 시 출현 계절을 툴팁에 표시한다. */
public final class SeasonTooltip {

    /**
     * Stays null until ensureBuilt runs, so a null value also means the tables are not built yet.
     */
    private static Map<Item, EnumSet<SeasonCompat.Season>> SEASONS_BY_ITEM;
    /**
     * Holds items for which at least one entry has null seasons.
     */
    private static Set<Item> ALL_SEASONS_ITEMS;

    private SeasonTooltip() {
    }

    private static synchronized void ensureBuilt() {
        if (SEASONS_BY_ITEM != null) return;
        Map<Item, EnumSet<SeasonCompat.Season>> seasonsByItem = new HashMap<>();
        Set<Item> allSeasonsItems = new HashSet<>();
        for (FishEntry entry : FishPool.all()) {
            Item item = entry.item().get();
            // Once an item is marked all-season, later entries cannot narrow it.
            if (allSeasonsItems.contains(item)) continue;
            if (entry.seasons() == null) {
                allSeasonsItems.add(item);
                // Drops seasons gathered from earlier entries so the item sits in only one table;
                // for example, entries {SPRING} then null leave it all-season only.
                seasonsByItem.remove(item);
                continue;
            }
            // EnumSet merges duplicates and iterates in declaration order, so {SUMMER} plus
            // {SPRING, SUMMER} becomes {SPRING, SUMMER} and is printed spring first.
            seasonsByItem.computeIfAbsent(item, i -> EnumSet.noneOf(SeasonCompat.Season.class))
                    .addAll(entry.seasons());
        }
        SEASONS_BY_ITEM = seasonsByItem;
        ALL_SEASONS_ITEMS = allSeasonsItems;
    }

    public static void appendSeasonLines(List<Component> tooltip, Item lookupItem) {
        ensureBuilt();
        boolean allSeasons = ALL_SEASONS_ITEMS.contains(lookupItem);
        EnumSet<SeasonCompat.Season> seasons = SEASONS_BY_ITEM.get(lookupItem);
        if (!allSeasons && seasons == null) return; // 물고기 아니면 아무것도 안 붙인다

        tooltip.add(Component.translatable("tooltip.stardew_fishes.season_header").withStyle(ChatFormatting.WHITE));
        if (allSeasons) {
            // Reuses the JEI language keys, so the tooltip and the JEI page show the same season
            // names.
            tooltip.add(seasonLine("jei.stardew_fishes.season.all", ChatFormatting.LIGHT_PURPLE));
        } else {
            // 계절 순서대로, 계절마다 이름 있는 ChatFormatting 색으로 한 줄씩
            for (SeasonCompat.Season s : seasons) {
                tooltip.add(seasonLine(seasonKey(s), colorFor(s)));
            }
        }
    }

    private static String seasonKey(SeasonCompat.Season s) {
        // For example, AUTUMN gives "jei.stardew_fishes.season.autumn"; Locale.ROOT keeps the
        // lowercasing the same in every locale.
        return "jei.stardew_fishes.season." + s.name().toLowerCase(Locale.ROOT);
    }

    /** 툴팁용 계절 색. */
    private static ChatFormatting colorFor(SeasonCompat.Season s) {
        return switch (s) {
            case SPRING -> ChatFormatting.GREEN;
            case SUMMER -> ChatFormatting.YELLOW;
            case AUTUMN -> ChatFormatting.GOLD;
            case WINTER -> ChatFormatting.AQUA;
        };
    }

    private static Component seasonLine(String key, ChatFormatting color) {
        // The leading space indents each line under the header, and the style on the outer
        // component colours the appended translation too.
        return Component.literal(" ").append(Component.translatable(key)).withStyle(color);
    }
}
