package com.obsaren.stardewfishes.codex;

import com.obsaren.stardewfishes.client.CodexConditions;
import com.obsaren.stardewfishes.compat.SeasonCompat;
import com.obsaren.stardewfishes.loot.FishEntry;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * Season tabs of the codex.
 *
 * <p>The ALL tab shows every item. A season tab shows an item if it has no fish entries,
 * if any of its entries has no season restriction, or if any entry lists that season.
 */
public final class CodexSeasonFilter {

    /**
     * {@code season} is {@code null} for the ALL tab.
     * {@code key} is the suffix of the lang key {@code codex.stardew_fishes.tab.<key>}.
     */
    public enum Tab {
        /**
         * ALL has a null season. matches returns before reading it, so a null season never reaches
         * contains.
         */
        ALL(null, "all"),
        SPRING(SeasonCompat.Season.SPRING, "spring"),
        SUMMER(SeasonCompat.Season.SUMMER, "summer"),
        AUTUMN(SeasonCompat.Season.AUTUMN, "autumn"),
        WINTER(SeasonCompat.Season.WINTER, "winter");

        public final SeasonCompat.Season season;
        public final String key;
        Tab(SeasonCompat.Season season, String key) { this.season = season; this.key = key; }
        /** Lang key of this tab's label. */
        public String langKey() { return "codex.stardew_fishes.tab." + key; }
    }

    /** Tabs in declaration order. */
    public static final Tab[] TABS = Tab.values();

    /** Whether {@code item} is shown under {@code tab}. */
    public static boolean matches(Item item, Tab tab) {
        if (tab == Tab.ALL) {
            return true;
        }
        List<FishEntry> entries = CodexConditions.forItem(item);
        if (entries.isEmpty()) {
            // Items without fish entries show in every tab.
            return true;
        }
        // One matching entry is enough. An item with one spring-only entry and one winter-only
        // entry shows under spring and winter, but not summer.
        for (FishEntry e : entries) {
            // Null means unrestricted. An empty season list is different: that entry matches no
            // season tab.
            if (e.seasons() == null) {
                // An entry without season restriction shows in every tab.
                return true;
            }
            if (e.seasons().contains(tab.season)) {
                return true;
            }
        }
        return false;
    }

    private CodexSeasonFilter() {
    }
}
