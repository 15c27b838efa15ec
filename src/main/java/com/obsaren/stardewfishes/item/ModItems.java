/*
 * Registers the mod's items: a few shared FoodProperties tiers, private helpers that pair a tier
 * with a rarity and an item class, and public DeferredItem handles made by calling those helpers
 * against StardewFishes.ITEMS. Raw fish become FishItem through reg or legendary, and cooked
 * counterparts become CookedFishItem through cookedReg, which adds a "cooked_" prefix. Shellfish
 * become ShellfishItem tied to a block supplier, and the rod, fillets, codex and bucket are
 * registered directly. All registration happens in the static initializer, in declaration order,
 * when the class is first initialized. Because field initializers run top to bottom, each
 * FoodProperties constant must sit above the first field that reads it.
 */
package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.StardewFishes;
import com.obsaren.stardewfishes.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Every public field is a DeferredItem handle returned by the register. Other code reaches the
 * items through these handles rather than building Item instances itself.
 */
public class ModItems {

    /**
     * The empty body is enough: calling any static method initializes the class, and that runs
     * every field initializer below, so each registerItem call happens then. It has to be called
     * while StardewFishes.ITEMS still accepts new entries, which in NeoForge means before its
     * register event fires.
     */
    public static void init() {}

    // ─── 식품 배수 시스템 ─────────────────────────────────────────────────────
    private static final FoodProperties SMALL_FOOD    = new FoodProperties.Builder().nutrition(1).saturationModifier(0.1f).build();
    /**
     * Under the vanilla formula, saturation is 2 × 0.1 × 2 = 0.4. SMALL_FOOD above gives 1 × 0.1 ×
     * 2 = 0.2.
     */
    private static final FoodProperties FISH_FOOD     = new FoodProperties.Builder().nutrition(2).saturationModifier(0.1f).build();
    /**
     * Same hunger as FISH_FOOD but twice the modifier, so saturation is 2 × 0.2 × 2 = 0.8.
     */
    private static final FoodProperties LARGE_FOOD    = new FoodProperties.Builder().nutrition(2).saturationModifier(0.2f).build();
    /**
     * Saturation is 2 × 0.3 × 2 = 1.2, the highest of the two-hunger raw tiers.
     */
    private static final FoodProperties SHELL_FOOD    = new FoodProperties.Builder().nutrition(2).saturationModifier(0.3f).build();
    /**
     * Saturation is 3 × 0.3 × 2 = 1.8. The delicacy helper pairs this tier with UNCOMMON rarity.
     */
    private static final FoodProperties DELICACY_FOOD = new FoodProperties.Builder().nutrition(3).saturationModifier(0.3f).build();
    /**
     * Saturation is 6 × 0.8 × 2 = 9.6, far above every other raw tier. Only the plain legendary
     * helper uses it, not the effect carps.
     */
    private static final FoodProperties LEGENDARY_FOOD= new FoodProperties.Builder().nutrition(6).saturationModifier(0.8f).build();
    /**
     * Holds the same numbers as SMALL_FOOD (1 hunger, 0.2 saturation) but is a separate constant,
     * so retuning one leaves the other unchanged.
     */
    private static final FoodProperties ALGAE_FOOD    = new FoodProperties.Builder().nutrition(1).saturationModifier(0.1f).build();

    // ─── 다듬은 생선 식품 ────────────────────────────────────────────────────
    private static final FoodProperties COOKED_SMALL_FOOD     = new FoodProperties.Builder().nutrition(2).saturationModifier(0.2f).build();
    /**
     * Cooked tiers sit one step above their raw tier. The small tier (line above) gives 2 × 0.2 ×
     * 2 = 0.8, and this one gives 3 × 0.3 × 2 = 1.8 against raw fish's 0.4.
     */
    private static final FoodProperties COOKED_FISH_FOOD      = new FoodProperties.Builder().nutrition(3).saturationModifier(0.3f).build();
    /**
     * Saturation is 4 × 0.4 × 2 = 3.2, against 0.8 for raw large fish.
     */
    private static final FoodProperties COOKED_LARGE_FOOD     = new FoodProperties.Builder().nutrition(4).saturationModifier(0.4f).build();
    /**
     * Saturation is 5 × 0.5 × 2 = 5.0, against 1.8 for raw delicacies.
     */
    private static final FoodProperties COOKED_DELICACY_FOOD  = new FoodProperties.Builder().nutrition(5).saturationModifier(0.5f).build();
    /**
     * Saturation is 8 × 1.0 × 2 = 16.0, the largest food value declared here.
     */
    private static final FoodProperties COOKED_LEGENDARY_FOOD = new FoodProperties.Builder().nutrition(8).saturationModifier(1.0f).build();

    // ─── 효과가 있는 식품 ────────────────────────────────────────────────────
    // 회복량은 nutrition 값, 포만감 배수는 saturationModifier (바닐라 공식: nutrition × satMod × 2)
    private static final FoodProperties LIONFISH_FOOD = new FoodProperties.Builder()
            .nutrition(2).saturationModifier(0.1f)
            .effect(() -> new MobEffectInstance(MobEffects.POISON, 120, 0), 1.0f)
            .build();
    /**
     * Both effects have probability 1.0, so every bite applies nausea for 200 ticks (10 seconds at
     * 20 ticks per second) and wither for 100 ticks (5 seconds). Amplifier 0 means level I.
     */
    private static final FoodProperties RADIOACTIVE_FOOD = new FoodProperties.Builder()
            .nutrition(2).saturationModifier(0.1f)
            .effect(() -> new MobEffectInstance(MobEffects.CONFUSION, 200, 0), 1.0f)
            .effect(() -> new MobEffectInstance(MobEffects.WITHER, 100, 0), 1.0f)
            .build();
    /**
     * The 0.6 probability makes nausea (100 ticks, 5 seconds, level I) apply on about 60% of
     * bites. Each effect supplier builds a new MobEffectInstance when it is called, so bites do
     * not share one instance.
     */
    private static final FoodProperties CUCUMBER_FOOD = new FoodProperties.Builder()
            .nutrition(1).saturationModifier(0.1f)
            .effect(() -> new MobEffectInstance(MobEffects.CONFUSION, 100, 0), 0.6f)
            .build();

    // ─── 헬퍼 (일반 생선) ─────────────────────────────────────────────────────
    private static DeferredItem<Item> fish(String name) {
        // fish, small, large, shell, algae and withEffects all funnel into reg. Only the
        // FoodProperties constant and the rarity differ between them.
        return reg(name, FISH_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> small(String name) {
        return reg(name, SMALL_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> large(String name) {
        return reg(name, LARGE_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> shell(String name) {
        return reg(name, SHELL_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> delicacy(String name) {
        return reg(name, DELICACY_FOOD, Rarity.UNCOMMON);
    }
    private static DeferredItem<Item> legendary(String name) {
        // Builds the same thing reg would build with LEGENDARY_FOOD and Rarity.EPIC, a FishItem
        // with those properties, but calls the register directly.
        return StardewFishes.ITEMS.registerItem(name, FishItem::new,
                new Item.Properties().food(LEGENDARY_FOOD).rarity(Rarity.EPIC));
    }
    /** 효과가 있는 식품 */
    private static DeferredItem<Item> withEffects(String name, FoodProperties food) {
        // For any raw fish with its own effect food; the rarity is always COMMON.
        return reg(name, food, Rarity.COMMON);
    }
    /**
     * Keeps EPIC rarity but takes the caller's food profile instead of LEGENDARY_FOOD. A legendary
     * registered here therefore gets that profile's hunger and effects, not the 6-hunger tier.
     */
    private static DeferredItem<Item> legendaryWithEffects(String name, FoodProperties food) {
        return reg(name, food, Rarity.EPIC);
    }
    private static DeferredItem<Item> algae(String name) {
        return reg(name, ALGAE_FOOD, Rarity.COMMON);
    }
    /**
     * The name becomes the registry path, so it must be lowercase, valid as a resource path, and
     * unique within StardewFishes.ITEMS. A repeated name is rejected by the deferred register.
     * Each call builds a fresh Item.Properties, so no properties object is shared between items.
     */
    private static DeferredItem<Item> reg(String name, FoodProperties food, Rarity rarity) {
        return StardewFishes.ITEMS.registerItem(name, FishItem::new,
                new Item.Properties().food(food).rarity(rarity));
    }

    // ─── 헬퍼 (조리된 생선 — CookedFishItem) ─────────────────────────────────
    private static DeferredItem<Item> cookedReg(String name, FoodProperties food, Rarity rarity) {
        // Callers pass the raw fish name and the prefix is added here, so "bream" registers as
        // "cooked_bream" and never collides with the raw "bream". Passing a name that already
        // starts with "cooked_" would produce a doubled prefix.
        return StardewFishes.ITEMS.registerItem("cooked_" + name, CookedFishItem::new,
                new Item.Properties().food(food).rarity(rarity));
    }
    /**
     * The cooked helpers mirror the raw tiers' rarities: COMMON for small, fish and large,
     * UNCOMMON for delicacy, and EPIC for legendary.
     */
    private static DeferredItem<Item> cookedSmall(String name) {
        return cookedReg(name, COOKED_SMALL_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> cookedFish(String name) {
        return cookedReg(name, COOKED_FISH_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> cookedLarge(String name) {
        return cookedReg(name, COOKED_LARGE_FOOD, Rarity.COMMON);
    }
    private static DeferredItem<Item> cookedDelicacy(String name) {
        return cookedReg(name, COOKED_DELICACY_FOOD, Rarity.UNCOMMON);
    }
    private static DeferredItem<Item> cookedLegendary(String name) {
        return cookedReg(name, COOKED_LEGENDARY_FOOD, Rarity.EPIC);
    }

    // ─── 낚싯대 ───────────────────────────────────────────────────────────────
    public static final DeferredItem<Item> LAVA_FISHING_ROD =
            StardewFishes.ITEMS.registerItem("lava_fishing_rod", LavaFishingRodItem::new,
                    new Item.Properties()
                            .durability(512)
                            .fireResistant()
                            .rarity(Rarity.RARE));

    // ─── 일반 생선 ────────────────────────────────────────────────────────────

    public static final DeferredItem<Item> BREAM               = fish("bream");
    public static final DeferredItem<Item> SMALLMOUTH_BASS     = fish("smallmouth_bass");
    /**
     * Large fish give the same 2 hunger as the fish tier but 0.8 saturation instead of 0.4.
     */
    public static final DeferredItem<Item> LARGEMOUTH_BASS     = large("largemouth_bass");
    /**
     * Delicacies are the only raw non-legendary tier with UNCOMMON rarity, and they give 3 hunger.
     */
    public static final DeferredItem<Item> TIGER_TROUT         = delicacy("tiger_trout");
    public static final DeferredItem<Item> RAINBOW_TROUT       = delicacy("rainbow_trout");
    public static final DeferredItem<Item> SHAD                = fish("shad");
    public static final DeferredItem<Item> CATFISH             = large("catfish");
    public static final DeferredItem<Item> LINGCOD             = large("lingcod");
    public static final DeferredItem<Item> SUNFISH             = fish("sunfish");
    public static final DeferredItem<Item> PIKE                = large("pike");
    public static final DeferredItem<Item> WALLEYE             = fish("walleye");
    public static final DeferredItem<Item> PERCH               = fish("perch");
    public static final DeferredItem<Item> DORADO              = large("dorado");
    public static final DeferredItem<Item> CHUB                = fish("chub");
    public static final DeferredItem<Item> BLUE_DISCUS         = delicacy("blue_discus");
    public static final DeferredItem<Item> VOID_SALMON         = fish("void_salmon");
    public static final DeferredItem<Item> SLIMEJACK           = fish("slimejack");
    public static final DeferredItem<Item> CARP                = fish("carp");
    public static final DeferredItem<Item> MIDNIGHT_CARP       = delicacy("midnight_carp");
    public static final DeferredItem<Item> STURGEON            = large("sturgeon");
    public static final DeferredItem<Item> BULLHEAD            = large("bullhead");
    public static final DeferredItem<Item> ANCHOVY             = small("anchovy");
    public static final DeferredItem<Item> SARDINE             = small("sardine");
    public static final DeferredItem<Item> RED_MULLET          = fish("red_mullet");
    public static final DeferredItem<Item> HERRING             = small("herring");
    public static final DeferredItem<Item> EEL                 = large("eel");
    /**
     * The shell tier here registers a plain FishItem. Only the fields below built with shellfish
     * get a ShellfishItem and a block.
     */
    public static final DeferredItem<Item> OCTOPUS             = shell("octopus");
    public static final DeferredItem<Item> RED_SNAPPER         = fish("red_snapper");
    /**
     * Both cucumbers share CUCUMBER_FOOD, so each gives 1 hunger and the 60% nausea chance.
     * Changing that constant changes both.
     */
    public static final DeferredItem<Item> SEA_CUCUMBER        = withEffects("sea_cucumber", CUCUMBER_FOOD);
    public static final DeferredItem<Item> SUPER_CUCUMBER      = withEffects("super_cucumber", CUCUMBER_FOOD);
    public static final DeferredItem<Item> ALBACORE            = delicacy("albacore");
    public static final DeferredItem<Item> HALIBUT             = large("halibut");
    public static final DeferredItem<Item> TILAPIA             = fish("tilapia");
    public static final DeferredItem<Item> TUNA                = large("tuna");
    public static final DeferredItem<Item> FLOUNDER            = fish("flounder");
    /**
     * Eating always applies poison for 120 ticks (6 seconds) at level I, because the probability
     * is 1.0.
     */
    public static final DeferredItem<Item> LIONFISH            = withEffects("lionfish", LIONFISH_FOOD);
    public static final DeferredItem<Item> STINGRAY            = large("stingray");
    public static final DeferredItem<Item> MIDNIGHT_SQUID      = delicacy("midnight_squid");
    public static final DeferredItem<Item> SPOOK_FISH          = fish("spook_fish");
    public static final DeferredItem<Item> BLOBFISH            = fish("blobfish");
    public static final DeferredItem<Item> LOBSTER             = shell("lobster");
    public static final DeferredItem<Item> CRAB                = shell("crab");
    public static final DeferredItem<Item> SHRIMP              = shell("shrimp");
    // 조개류 — 블록과 연결된 ShellfishItem
    public static final DeferredItem<Item> OYSTER              = shellfish("oyster",    SHELL_FOOD, ModBlocks.OYSTER_BLOCK);
    /**
     * shellfish does not call get() on the ModBlocks supplier itself. It captures the supplier and
     * passes it into each ShellfishItem it constructs.
     */
    public static final DeferredItem<Item> CLAM                = shellfish("clam",      SHELL_FOOD, ModBlocks.CLAM_BLOCK);
    public static final DeferredItem<Item> COCKLE              = shellfish("cockle",    SHELL_FOOD, ModBlocks.COCKLE_BLOCK);
    public static final DeferredItem<Item> MUSSEL              = shellfish("mussel",    SHELL_FOOD, ModBlocks.MUSSEL_BLOCK);
    /**
     * Unlike the four shellfish above, which use SHELL_FOOD, this one takes SMALL_FOOD: 1 hunger
     * and 0.2 saturation.
     */
    public static final DeferredItem<Item> PERIWINKLE          = shellfish("periwinkle", SMALL_FOOD, ModBlocks.PERIWINKLE_BLOCK);
    /**
     * Snail and crayfish use the shell helper, so they are plain FishItem instances with no linked
     * block.
     */
    public static final DeferredItem<Item> SNAIL               = shell("snail");
    public static final DeferredItem<Item> CRAYFISH            = shell("crayfish");
    public static final DeferredItem<Item> SANDFISH            = fish("sandfish");
    public static final DeferredItem<Item> SCORPION_CARP       = fish("scorpion_carp");
    public static final DeferredItem<Item> WOODSKIP            = fish("woodskip");
    public static final DeferredItem<Item> GHOSTFISH           = fish("ghostfish");
    public static final DeferredItem<Item> STONEFISH           = fish("stonefish");
    public static final DeferredItem<Item> ICE_PIP             = fish("ice_pip");
    public static final DeferredItem<Item> LAVA_EEL            = fish("lava_eel");

    // ─── 전설 생선 ────────────────────────────────────────────────────────────
    public static final DeferredItem<Item> MUTANT_CARP            = legendaryWithEffects("mutant_carp", RADIOACTIVE_FOOD);
    /**
     * Both carps share RADIOACTIVE_FOOD: 2 hunger and 0.4 saturation plus the two effects, despite
     * their EPIC rarity.
     */
    public static final DeferredItem<Item> RADIOACTIVE_CARP       = legendaryWithEffects("radioactive_carp", RADIOACTIVE_FOOD);
    /**
     * The plain legendaries all get LEGENDARY_FOOD (6 hunger, 9.6 saturation) and no effects,
     * unlike the two carps above.
     */
    public static final DeferredItem<Item> GLACIERFISH            = legendary("glacierfish");
    public static final DeferredItem<Item> GLACIERFISH_JR         = legendary("glacierfish_jr");
    public static final DeferredItem<Item> ANGLER                 = legendary("angler");
    public static final DeferredItem<Item> MS_ANGLER              = legendary("ms_angler");
    public static final DeferredItem<Item> LEGEND                 = legendary("legend");
    public static final DeferredItem<Item> LEGEND_II              = legendary("legend_ii");
    public static final DeferredItem<Item> CRIMSONFISH            = legendary("crimsonfish");
    public static final DeferredItem<Item> SON_OF_CRIMSONFISH     = legendary("son_of_crimsonfish");

    // ─── 해초 (효과 없음) ────────────────────────────────────────────────────
    public static final DeferredItem<Item> GREEN_ALGAE = algae("green_algae");
    /**
     * Each algae item uses ALGAE_FOOD with COMMON rarity.
     */
    public static final DeferredItem<Item> WHITE_ALGAE = algae("white_algae");
    public static final DeferredItem<Item> SEAWEED     = algae("seaweed");

    // ─── 다듬은 생선 (CookedFishItem) ────────────────────────────────────────
    public static final DeferredItem<Item> COOKED_BREAM               = cookedFish("bream");
    /**
     * Each cooked field passes the same name string as its raw counterpart. Its cooked helper sets
     * its food and rarity, not the raw field's helper.
     */
    public static final DeferredItem<Item> COOKED_SMALLMOUTH_BASS     = cookedFish("smallmouth_bass");
    public static final DeferredItem<Item> COOKED_LARGEMOUTH_BASS     = cookedLarge("largemouth_bass");
    public static final DeferredItem<Item> COOKED_TIGER_TROUT         = cookedDelicacy("tiger_trout");
    public static final DeferredItem<Item> COOKED_RAINBOW_TROUT       = cookedDelicacy("rainbow_trout");
    public static final DeferredItem<Item> COOKED_SHAD                = cookedFish("shad");
    public static final DeferredItem<Item> COOKED_CATFISH             = cookedLarge("catfish");
    public static final DeferredItem<Item> COOKED_LINGCOD             = cookedLarge("lingcod");
    public static final DeferredItem<Item> COOKED_SUNFISH             = cookedFish("sunfish");
    public static final DeferredItem<Item> COOKED_PIKE                = cookedLarge("pike");
    public static final DeferredItem<Item> COOKED_WALLEYE             = cookedFish("walleye");
    public static final DeferredItem<Item> COOKED_PERCH               = cookedFish("perch");
    public static final DeferredItem<Item> COOKED_DORADO              = cookedLarge("dorado");
    public static final DeferredItem<Item> COOKED_CHUB                = cookedFish("chub");
    public static final DeferredItem<Item> COOKED_BLUE_DISCUS         = cookedDelicacy("blue_discus");
    public static final DeferredItem<Item> COOKED_VOID_SALMON         = cookedFish("void_salmon");
    public static final DeferredItem<Item> COOKED_SLIMEJACK           = cookedFish("slimejack");
    public static final DeferredItem<Item> COOKED_CARP                = cookedFish("carp");
    public static final DeferredItem<Item> COOKED_MIDNIGHT_CARP       = cookedDelicacy("midnight_carp");
    public static final DeferredItem<Item> COOKED_STURGEON            = cookedLarge("sturgeon");
    public static final DeferredItem<Item> COOKED_BULLHEAD            = cookedLarge("bullhead");
    public static final DeferredItem<Item> COOKED_ANCHOVY             = cookedSmall("anchovy");
    public static final DeferredItem<Item> COOKED_SARDINE             = cookedSmall("sardine");
    public static final DeferredItem<Item> COOKED_RED_MULLET          = cookedFish("red_mullet");
    public static final DeferredItem<Item> COOKED_HERRING             = cookedSmall("herring");
    public static final DeferredItem<Item> COOKED_EEL                 = cookedLarge("eel");
    public static final DeferredItem<Item> COOKED_RED_SNAPPER         = cookedFish("red_snapper");
    /**
     * Both cooked cucumbers use COOKED_FISH_FOOD, which has no effects, so cooking drops the
     * nausea chance. They give 3 hunger against the raw 1.
     */
    public static final DeferredItem<Item> COOKED_SEA_CUCUMBER        = cookedFish("sea_cucumber");
    public static final DeferredItem<Item> COOKED_SUPER_CUCUMBER      = cookedFish("super_cucumber");
    public static final DeferredItem<Item> COOKED_ALBACORE            = cookedDelicacy("albacore");
    public static final DeferredItem<Item> COOKED_HALIBUT             = cookedLarge("halibut");
    public static final DeferredItem<Item> COOKED_TILAPIA             = cookedFish("tilapia");
    public static final DeferredItem<Item> COOKED_TUNA                = cookedLarge("tuna");
    public static final DeferredItem<Item> COOKED_FLOUNDER            = cookedFish("flounder");
    /**
     * Cooked lionfish gets the effect-free COOKED_FISH_FOOD, so no poison is applied when it is
     * eaten.
     */
    public static final DeferredItem<Item> COOKED_LIONFISH            = cookedFish("lionfish");
    public static final DeferredItem<Item> COOKED_STINGRAY            = cookedLarge("stingray");
    public static final DeferredItem<Item> COOKED_SPOOK_FISH          = cookedFish("spook_fish");
    public static final DeferredItem<Item> COOKED_BLOBFISH            = cookedFish("blobfish");
    /**
     * The cooked tier here is large even though raw shrimp uses the shell tier. Raw gives 2 hunger
     * and 1.2 saturation, cooked gives 4 hunger and 3.2 saturation.
     */
    public static final DeferredItem<Item> COOKED_SHRIMP              = cookedLarge("shrimp");
    public static final DeferredItem<Item> COOKED_SANDFISH            = cookedFish("sandfish");
    public static final DeferredItem<Item> COOKED_SCORPION_CARP       = cookedFish("scorpion_carp");
    public static final DeferredItem<Item> COOKED_WOODSKIP            = cookedFish("woodskip");
    public static final DeferredItem<Item> COOKED_GHOSTFISH           = cookedFish("ghostfish");
    public static final DeferredItem<Item> COOKED_STONEFISH           = cookedFish("stonefish");
    public static final DeferredItem<Item> COOKED_ICE_PIP             = cookedFish("ice_pip");
    public static final DeferredItem<Item> COOKED_LAVA_EEL            = cookedFish("lava_eel");
    /**
     * Both cooked carps use COOKED_LEGENDARY_FOOD, with no effects. They give 8 hunger and 16
     * saturation, while the raw carps give only 2 hunger plus nausea and wither.
     */
    public static final DeferredItem<Item> COOKED_MUTANT_CARP         = cookedLegendary("mutant_carp");
    public static final DeferredItem<Item> COOKED_RADIOACTIVE_CARP    = cookedLegendary("radioactive_carp");
    public static final DeferredItem<Item> COOKED_GLACIERFISH         = cookedLegendary("glacierfish");
    public static final DeferredItem<Item> COOKED_GLACIERFISH_JR      = cookedLegendary("glacierfish_jr");
    public static final DeferredItem<Item> COOKED_ANGLER              = cookedLegendary("angler");
    public static final DeferredItem<Item> COOKED_MS_ANGLER           = cookedLegendary("ms_angler");
    public static final DeferredItem<Item> COOKED_LEGEND              = cookedLegendary("legend");
    public static final DeferredItem<Item> COOKED_LEGEND_II           = cookedLegendary("legend_ii");
    public static final DeferredItem<Item> COOKED_CRIMSONFISH         = cookedLegendary("crimsonfish");
    public static final DeferredItem<Item> COOKED_SON_OF_CRIMSONFISH  = cookedLegendary("son_of_crimsonfish");

    // ─── 생선 필레 + 다듬은 생선 필레 ───────────────────────────────────────
    private static final FoodProperties FISH_FILLET_FOOD = new FoodProperties.Builder()
            .nutrition(2).saturationModifier(0.2f).build();
    /**
     * These fillet profiles are declared just above their first use. Reading a static field by
     * simple name in an earlier field's initializer is an illegal forward reference, so moving
     * FISH_FILLET above them would not compile.
     */
    private static final FoodProperties COOKED_FISH_FILLET_FOOD = new FoodProperties.Builder()
            .nutrition(3).saturationModifier(0.3f).build();

    /**
     * Gives 2 hunger and 2 × 0.2 × 2 = 0.8 saturation, the same numbers as LARGE_FOOD but in its
     * own constant.
     */
    public static final DeferredItem<Item> FISH_FILLET = StardewFishes.ITEMS.registerItem(
            "fish_fillet", FishFilletItem::new,
            new Item.Properties().food(FISH_FILLET_FOOD).rarity(Rarity.COMMON));

    /**
     * Uses the same FishFilletItem class as the raw fillet, so the two differ only in name and
     * food. The food is 3 hunger and 1.8 saturation, matching COOKED_FISH_FOOD's numbers.
     */
    public static final DeferredItem<Item> COOKED_FISH_FILLET = StardewFishes.ITEMS.registerItem(
            "cooked_fish_fillet", FishFilletItem::new,
            new Item.Properties().food(COOKED_FISH_FILLET_FOOD).rarity(Rarity.COMMON));

    // ─── 물고기 도감 ──────────────────────────────────────────────────────────
    public static final DeferredItem<Item> FISH_CODEX =
            StardewFishes.ITEMS.registerItem("fish_codex", FishCodexItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    // ─── 물고기 양동이 ────────────────────────────────────────────────────────
    public static final DeferredItem<Item> FISH_BUCKET =
            StardewFishes.ITEMS.registerItem("fish_bucket", FishBucketItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    /**
     * Declared below the fields that call it. That is legal because methods, unlike fields, can be
     * used before their textual position. No rarity is set, so these items keep the
     * Item.Properties default of COMMON.
     */
    private static DeferredItem<Item> shellfish(String name, FoodProperties food,
            Supplier<? extends Block> block) {
        // The factory is a lambda instead of a constructor reference because ShellfishItem needs
        // the block supplier as a second argument alongside the properties.
        return StardewFishes.ITEMS.registerItem(name,
                props -> new ShellfishItem(props, block),
                new Item.Properties().food(food));
    }
}
