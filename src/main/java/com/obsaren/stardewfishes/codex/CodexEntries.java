package com.obsaren.stardewfishes.codex;

import com.obsaren.stardewfishes.item.FishItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Items displayed in the codex.
 * Fish items of this mod are picked up automatically; a few non-fish items are excluded by name.
 */
public final class CodexEntries {

    public record Entry(ResourceLocation id, Item item) {
        public String codexNameKey() {
            // Both namespace and path are used, e.g. minecraft:cod gives
            // codex.stardew_fishes.minecraft.cod.name.
            return "codex.stardew_fishes." + id.getNamespace() + "." + id.getPath() + ".name";
        }
        public String nameKey() { return item.getDescriptionId(); }
        public String descKey() { return item.getDescriptionId() + ".desc"; }
    }

    /**
     * Filled on the first call and never rebuilt. That call must come after item registration,
     * because items added later are never picked up.
     */
    private static List<Entry> CACHE = null;

    /** Vanilla fish shown before the mod's fish. */
    private static final Item[] VANILLA = {
            Items.COD, Items.SALMON, Items.PUFFERFISH, Items.TROPICAL_FISH};

    /**
     * Matched only against paths in this mod's namespace.
     */
    private static final Set<String> EXCLUDE = Set.of(
            "green_algae", "white_algae", "seaweed", "fish_fillet", "cooked_fish_fillet");

    /** Vanilla fish followed by this mod's fish items; built once on the first call and cached. */
    public static List<Entry> all() {
        if (CACHE != null) {
            return CACHE;
        }
        List<Entry> modEntries = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (!id.getNamespace().equals("stardew_fishes")) {
                continue;
            }
            // Only FishItem instances count, so other items of this mod never appear even when
            // they are not listed here.
            if (!(item instanceof FishItem) || EXCLUDE.contains(id.getPath())) {
                continue;
            }
            modEntries.add(new Entry(id, item));
        }
        List<Entry> list = new ArrayList<>();
        for (Item v : VANILLA) {
            list.add(new Entry(BuiltInRegistries.ITEM.getKey(v), v));
        }
        // Order is the four vanilla fish, then the mod's fish in registry iteration order.
        list.addAll(modEntries);
        // An immutable copy, so callers cannot change the cached list.
        CACHE = List.copyOf(list);
        return CACHE;
    }

    public static int total() {
        return all().size();
    }

    private CodexEntries() {
    }
}
