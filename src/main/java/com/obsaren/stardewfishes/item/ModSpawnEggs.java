/*
 * Registers a spawn egg item for every creature in ModEntities.FISH and for five other creatures,
 * coloring each egg from a name-keyed color table. All registration runs in the static
 * initializer, so calling init() once is what puts the eggs into StardewFishes.ITEMS. That has to
 * happen before the deferred register hands its entries to the game. Entity types are reached
 * through holder getters, so they are resolved only when an egg item is actually constructed.
 */
package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.StardewFishes;
import com.obsaren.stardewfishes.entity.ModEntities;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Never instantiated; all of its work is done once, when the JVM initializes the class.
 */
public final class ModSpawnEggs {
    // {background, highlight} spawn egg colors per entity name
    private static final Map<String, int[]> COLORS = Map.ofEntries(
        Map.entry("pike",               new int[]{4009476,  12887876}),
        Map.entry("perch",              new int[]{4138240,  15189306}),
        Map.entry("dorado",             new int[]{7019525,  12726293}),
        Map.entry("bream",              new int[]{542833,   7978194}),
        Map.entry("catfish",            new int[]{3154727,  5523260}),
        Map.entry("rainbow_trout",      new int[]{7616293,  16232530}),
        Map.entry("lingcod",            new int[]{4456449,  10055252}),
        Map.entry("walleye",            new int[]{11243049, 6503473}),
        Map.entry("smallmouth_bass",    new int[]{5581579,  12088590}),
        Map.entry("shad",               new int[]{667174,   7574130}),
        Map.entry("tiger_trout",        new int[]{5646081,  10315279}),
        Map.entry("chub",               new int[]{4538690,  8879220}),
        Map.entry("sunfish",            new int[]{7679488,  8802848}),
        Map.entry("void_salmon",        new int[]{6889050,  9647701}),
        Map.entry("slimejack",          new int[]{142108,   349729}),
        Map.entry("anchovy",            new int[]{12661,    4428218}),
        Map.entry("sardine",            new int[]{149106,   8043987}),
        Map.entry("herring",            new int[]{2171734,  6777790}),
        Map.entry("red_mullet",         new int[]{8781824,  16749716}),
        Map.entry("albacore",           new int[]{11337,    18828}),
        Map.entry("lionfish",           new int[]{7027236,  16738089}),
        Map.entry("tuna",               new int[]{2911166,  6801663}),
        Map.entry("spook_fish",         new int[]{861387,   138}),
        Map.entry("tilapia",            new int[]{4992036,  11504997}),
        Map.entry("stingray",           new int[]{5188653,  8209465}),
        Map.entry("flounder",           new int[]{6362667,  14123853}),
        Map.entry("halibut",            new int[]{2565927,  5263440}),
        Map.entry("octopus",            new int[]{6431232,  11687168}),
        Map.entry("red_snapper",        new int[]{6891520,  16749716}),
        Map.entry("blobfish",           new int[]{16767410, 16295313}),
        Map.entry("crab",               new int[]{6753028,  14705920}),
        Map.entry("shrimp",             new int[]{7669276,  15229011}),
        Map.entry("lobster",            new int[]{3607040,  10825749}),
        Map.entry("sea_cucumber",       new int[]{16568576, 9388088}),
        Map.entry("super_cucumber",     new int[]{11337983, 2436206}),
        Map.entry("eel",                new int[]{6371085,  13273856}),
        Map.entry("blue_discus",        new int[]{20082,    10745813}),
        Map.entry("bullhead",           new int[]{4592901,  9779978}),
        Map.entry("carp",               new int[]{15054416, 6503988}),
        Map.entry("midnight_carp",      new int[]{1310788,  8401348}),
        Map.entry("sturgeon",           new int[]{1916205,  7717823}),
        Map.entry("largemouth_bass",    new int[]{1983269,  3631104}),
        Map.entry("crayfish",           new int[]{8943980,  1117709}),
        Map.entry("snail",              new int[]{341764,   6366261}),
        Map.entry("woodskip",           new int[]{4457475,  10300956}),
        Map.entry("sandfish",           new int[]{13996618, 7682323}),
        Map.entry("scorpion_carp",      new int[]{4723725,  7556375}),
        Map.entry("ghostfish",          new int[]{14994820, 8416069}),
        Map.entry("stonefish",          new int[]{8740902,  6110229}),
        Map.entry("ice_pip",            new int[]{147048,   2732490}),
        Map.entry("lava_eel",           new int[]{5968700,  13908024}),
        Map.entry("mutant_carp",        new int[]{17955,    32054}),
        Map.entry("radioactive_carp",   new int[]{1399595,  4371200}),
        Map.entry("glacierfish",        new int[]{201781,   1326727}),
        Map.entry("glacierfish_jr",     new int[]{201781,   1326727}),
        Map.entry("angler",             new int[]{4078848,  13021743}),
        Map.entry("ms_angler",          new int[]{3808600,  16762623}),
        Map.entry("legend",             new int[]{77351,    939776}),
        Map.entry("legend_ii",          new int[]{68405,    24402}),
        Map.entry("crimsonfish",        new int[]{5970494,  11089976}),
        Map.entry("son_of_crimsonfish", new int[]{6558785,  12267054})
    );
    /**
     * Fallback pair for any creature name missing from COLORS, so a newly added entry in
     * ModEntities.FISH still gets an egg without touching the table.
     */
    private static final int[] DEFAULT_COLORS = {7838122, 13426158};

    static {
        // Fish (auto from COLORS + ModEntities.FISH)
        ModEntities.FISH.forEach((name, holder) -> {
            // The colors are looked up outside the supplier, so the lambda captures a fixed array:
            // index 0 is the base color and index 1 the spot color, in the order
            // DeferredSpawnEggItem takes them. The item itself is built later, when the register
            // invokes the supplier.
            int[] colors = COLORS.getOrDefault(name, DEFAULT_COLORS);
            // The item id is the map key plus a suffix, for example "pike" becomes
            // "pike_spawn_egg". Ids must be unique within the register, so a name in FISH must not
            // collide with the eggs registered by hand below.
            StardewFishes.ITEMS.register(name + "_spawn_egg",
                    () -> new DeferredSpawnEggItem(holder::get, colors[0], colors[1], new Item.Properties()));
        });

        // Other creatures
        int[] crabColors = COLORS.getOrDefault("crab", DEFAULT_COLORS);
        // Crab, lobster, crayfish, snail and octopus come from their own ModEntities fields rather
        // than the FISH map, so each egg is registered explicitly with the same lookup and
        // fallback.
        StardewFishes.ITEMS.register("crab_spawn_egg",
                () -> new DeferredSpawnEggItem(ModEntities.CRAB::get, crabColors[0], crabColors[1], new Item.Properties()));

        // Same pattern as the crab egg; the COLORS key and the registered id must stay in step for
        // the egg to get its table colors.
        int[] lobsterColors = COLORS.getOrDefault("lobster", DEFAULT_COLORS);
        StardewFishes.ITEMS.register("lobster_spawn_egg",
                () -> new DeferredSpawnEggItem(ModEntities.LOBSTER::get, lobsterColors[0], lobsterColors[1], new Item.Properties()));

        // Looked up by the literal "crayfish"; a misspelled key silently falls back to
        // DEFAULT_COLORS instead of failing.
        int[] crayfishColors = COLORS.getOrDefault("crayfish", DEFAULT_COLORS);
        StardewFishes.ITEMS.register("crayfish_spawn_egg",
                () -> new DeferredSpawnEggItem(ModEntities.CRAYFISH::get, crayfishColors[0], crayfishColors[1], new Item.Properties()));

        int[] snailColors = COLORS.getOrDefault("snail", DEFAULT_COLORS);
        StardewFishes.ITEMS.register("snail_spawn_egg",
                () -> new DeferredSpawnEggItem(ModEntities.SNAIL::get, snailColors[0], snailColors[1], new Item.Properties()));
        // The octopus egg follows the same lookup, so renaming its COLORS key without updating
        // this string drops it to the default colors.
        int[] octopusColors = COLORS.getOrDefault("octopus", DEFAULT_COLORS);
        StardewFishes.ITEMS.register("octopus_spawn_egg",
                () -> new DeferredSpawnEggItem(ModEntities.OCTOPUS::get, octopusColors[0], octopusColors[1], new Item.Properties()));
    }

    /** Triggers static initialization. */
    public static void init() {}

    /**
     * The private constructor leaves init() and the static block as the only way this class is
     * used.
     */
    private ModSpawnEggs() {}
}
