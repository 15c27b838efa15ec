/*
 * Declares every entity type of the mod through one DeferredRegister, builds the fish types in
 * bulk into an ordered name-to-holder map, and then fills in their attributes and spawn rules from
 * two mod-bus event handlers. Loading the class runs the static fields and the static block in
 * textual order, so each type is queued with the register before any event fires. The register's
 * suppliers are lazy, so every holder.get() waits until the handlers run, after the entity
 * registry is filled. Both handlers walk FISH, so a fish added through fish() picks up attributes
 * and a water spawn rule with no other edits.
 */
package com.obsaren.stardewfishes.entity;

import com.obsaren.stardewfishes.entity.crawler.CrabEntity;
import com.obsaren.stardewfishes.entity.crawler.CrawlerEntity;
import com.obsaren.stardewfishes.entity.crawler.CrayfishEntity;
import com.obsaren.stardewfishes.entity.crawler.LobsterEntity;
import com.obsaren.stardewfishes.entity.crawler.OctopusEntity;
import com.obsaren.stardewfishes.entity.crawler.SnailEntity;
import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the mod's entity types, their attributes and their spawn placement rules.
 */
@EventBusSubscriber(modid = "stardew_fishes", bus = EventBusSubscriber.Bus.MOD)
public final class ModEntities {

    /**
     * Must stay the first static field: the register calls in the field initializers and the
     * static block below run in textual order and would hit a null register if this were declared
     * later.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "stardew_fishes");

    /** Fire-immune fishing hook used for lava fishing. */
    public static final DeferredHolder<EntityType<?>, EntityType<LavaFishingHook>> LAVA_FISHING_HOOK =
            ENTITIES.register("lava_fishing_hook",
                    () -> EntityType.Builder.<LavaFishingHook>of(LavaFishingHook::new, MobCategory.MISC)
                            .noSave().noSummon().fireImmune()
                            .sized(0.25F, 0.25F)
                            .clientTrackingRange(4).updateInterval(5)
                            .build("lava_fishing_hook"));

    /** Fish entity name -> its registered entity type. */
    public static final Map<String, DeferredHolder<EntityType<?>, EntityType<StardewFishEntity>>> FISH = new LinkedHashMap<>();

    static {
        // name, hitbox width (blocks), height (blocks); an optional flag makes the fish fire immune.
        fish("pike",            0.70F, 0.35F);
        fish("perch",           0.50F, 0.30F);
        fish("dorado",          0.60F, 0.35F);
        fish("bream",           0.50F, 0.35F);
        fish("catfish",         0.70F, 0.35F);
        fish("rainbow_trout",   0.50F, 0.30F);
        fish("lingcod",         0.70F, 0.40F);
        fish("walleye",         0.70F, 0.35F);
        fish("smallmouth_bass", 0.50F, 0.35F);
        fish("shad",            0.50F, 0.30F);
        fish("tiger_trout",     0.50F, 0.30F);
        fish("chub",            0.35F, 0.20F);
        fish("sunfish",         0.50F, 0.35F);
        fish("void_salmon",     0.70F, 0.40F);
        fish("slimejack",       0.35F, 0.35F);
        fish("anchovy",         0.35F, 0.25F);
        fish("sardine",         0.35F, 0.25F);
        fish("herring",         0.35F, 0.25F);
        fish("red_mullet",      0.35F, 0.25F);
        fish("albacore",        1.20F, 0.60F);
        fish("lionfish",        0.70F, 0.60F);
        fish("tuna",            1.40F, 0.80F);
        fish("spook_fish",      0.80F, 0.65F);
        fish("tilapia",         0.50F, 0.50F);
        fish("stingray",        1.20F, 0.30F);
        fish("flounder",        0.60F, 0.20F);
        fish("halibut",         0.60F, 0.20F);
        fish("red_snapper",     0.40F, 0.25F);
        fish("blobfish",        0.90F, 0.70F);
        fish("shrimp",          0.30F, 0.20F);
        fish("sea_cucumber",    0.50F, 0.25F);
        fish("super_cucumber",  0.50F, 0.25F);
        fish("eel",             0.60F, 0.20F);
        fish("blue_discus",     0.40F, 0.50F);
        fish("bullhead",        0.40F, 0.30F);
        fish("carp",            0.60F, 0.45F);
        fish("midnight_carp",   0.60F, 0.45F);
        fish("sturgeon",        0.90F, 0.40F);
        fish("largemouth_bass", 0.70F, 0.45F);
        fish("woodskip",        0.50F, 0.45F);
        fish("sandfish",        0.60F, 0.20F);
        fish("scorpion_carp",   0.60F, 0.50F);
        fish("ghostfish",       0.45F, 0.35F);
        fish("stonefish",       0.50F, 0.30F);
        fish("ice_pip",         0.30F, 0.25F);
        // The only entry that passes the fire-immune flag; onSpawnPlacements also singles out this
        // name to give it a lava rule instead of a water rule.
        fish("lava_eel",        0.60F, 0.60F, true);
        fish("mutant_carp",     0.70F, 0.60F);
        fish("radioactive_carp", 0.70F, 0.60F);
        fish("glacierfish",     0.70F, 0.50F);
        fish("glacierfish_jr",  0.70F, 0.50F);
        fish("angler",          0.65F, 0.65F);
        fish("ms_angler",       0.60F, 0.60F);
        fish("legend",          1.10F, 0.90F);
        fish("legend_ii",       1.20F, 1.20F);
        fish("crimsonfish",     0.60F, 0.50F);
        fish("son_of_crimsonfish", 0.60F, 0.50F);
    }

    /** The crawlers (crab/lobster/crayfish), the snail and the octopus. */
    public static final DeferredHolder<EntityType<?>, EntityType<CrabEntity>> CRAB =
            ENTITIES.register("crab",
                    () -> EntityType.Builder.of(CrabEntity::new, MobCategory.CREATURE)
                            .sized(0.60F, 0.40F).clientTrackingRange(6).build("crab"));
    /**
     * Same builder pattern as the crab: a CREATURE category, its own hitbox and a client tracking
     * range of 6.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LobsterEntity>> LOBSTER =
            ENTITIES.register("lobster",
                    () -> EntityType.Builder.of(LobsterEntity::new, MobCategory.CREATURE)
                            .sized(0.70F, 0.40F).clientTrackingRange(6).build("lobster"));
    public static final DeferredHolder<EntityType<?>, EntityType<CrayfishEntity>> CRAYFISH =
            ENTITIES.register("crayfish",
                    () -> EntityType.Builder.of(CrayfishEntity::new, MobCategory.CREATURE)
                            .sized(0.50F, 0.35F).clientTrackingRange(6).build("crayfish"));
    public static final DeferredHolder<EntityType<?>, EntityType<SnailEntity>> SNAIL =
            ENTITIES.register("snail",
                    () -> EntityType.Builder.of(SnailEntity::new, MobCategory.CREATURE)
                            .sized(0.45F, 0.40F).clientTrackingRange(6).build("snail"));
    /**
     * Taller than wide, 0.7 by 1.0 blocks, and tracked from a wider range (8) than the other
     * creatures (6).
     */
    public static final DeferredHolder<EntityType<?>, EntityType<OctopusEntity>> OCTOPUS =
            ENTITIES.register("octopus",
                    () -> EntityType.Builder.of(OctopusEntity::new, MobCategory.CREATURE)
                            .sized(0.70F, 1.00F).clientTrackingRange(8).build("octopus"));

    /**
     * Shorthand used by every static entry except the lava eel, defaulting to a fish that can
     * catch fire.
     */
    private static void fish(String name, float width, float height) {
        fish(name, width, height, false);
    }

    /**
     * Queues the type under the given name and records its holder in FISH at once, though the
     * EntityType itself is only built when the register resolves the supplier. The lambda captures
     * width, height and the flag, so each fish keeps its own values. A repeated name would replace
     * the earlier holder in FISH, keeping that name's original position in the order.
     */
    private static void fish(String name, float width, float height, boolean fireImmune) {
        DeferredHolder<EntityType<?>, EntityType<StardewFishEntity>> holder = ENTITIES.register(name, () -> {
            // Every fish uses WATER_AMBIENT, so each shares that category's spawn budget, unlike
            // the CREATURE-category crawlers, snail and octopus.
            EntityType.Builder<StardewFishEntity> builder = EntityType.Builder.of(StardewFishEntity::new,
                            MobCategory.WATER_AMBIENT)
                    .sized(width, height)
                    .clientTrackingRange(4);
            // The builder is reassigned because fireImmune() is chained like the other builder
            // calls and returns the builder.
            if (fireImmune) {
                builder = builder.fireImmune(); // e.g. lava creatures that can't catch fire in lava
            }
            // The same string is the registry name and the build key, so the two never differ.
            return builder.build(name);
        });
        // LinkedHashMap keeps insertion order, so both event handlers see the fish in the order
        // the static block lists them.
        FISH.put(name, holder);
    }

    /* ==================== Attributes ==================== */

    /**
     * Aggressive and retaliating fish get attack damage and a follow range; every fish
     * gets a max-health tier. The other creatures use their own attribute sets.
     */
    @SubscribeEvent
    static void onAttributes(EntityAttributeCreationEvent event) {
        // Aggressive fish: follow range 12.
        Map<String, Double> aggressiveDamage = Map.of(
                "lionfish", 1.0,
                "largemouth_bass", 2.5,
                "pike", 2.0,
                "scorpion_carp", 2.5,
                "lava_eel", 2.0,
                "mutant_carp", 4.0,
                "radioactive_carp", 4.0);
        // Retaliating fish: follow range 16.
        Map<String, Double> retaliateDamage = Map.ofEntries(
                Map.entry("tuna", 4.0),
                Map.entry("albacore", 3.0),
                Map.entry("void_salmon", 2.0),
                Map.entry("sturgeon", 3.0),
                Map.entry("midnight_carp", 2.0),
                Map.entry("legend", 6.0),
                Map.entry("legend_ii", 7.0),
                Map.entry("angler", 4.0),
                Map.entry("ms_angler", 4.0),
                Map.entry("glacierfish", 4.0),
                Map.entry("glacierfish_jr", 5.0),
                Map.entry("crimsonfish", 4.0),
                Map.entry("son_of_crimsonfish", 5.0));

        // Health tiers: top 30, upper 20, small 6, everyone else 15.
        Set<String> HEALTH_TOP = Set.of("tuna", "legend_ii");
        // The three tier sets share no names, so the order of the checks below never changes the
        // result.
        Set<String> HEALTH_UPPER = Set.of("albacore", "legend", "mutant_carp",
                "radioactive_carp", "glacierfish", "glacierfish_jr", "angler", "ms_angler",
                "crimsonfish", "son_of_crimsonfish", "stingray", "spook_fish", "blobfish", "sturgeon");
        // Fish in none of the three sets fall through to the default of 15 health.
        Set<String> HEALTH_SMALL = Set.of("chub", "slimejack", "anchovy", "sardine", "herring", "red_mullet", "shrimp", "ice_pip", "blue_discus", "bullhead", "red_snapper", "ghostfish");

        // Starts from the shared fish attribute set for each entry in FISH, then layers on combat
        // values and a health tier.
        FISH.forEach((name, holder) -> {
            AttributeSupplier.Builder attrs = StardewFishEntity.createAttributes();

            // The aggressive map is checked first, so a name in both maps would get the aggressive
            // damage and the range of 12; the two maps share no names at present. A fish in
            // neither map gets no attack damage or follow range here. For example, pike gets
            // damage 2.0 and range 12, while tuna gets 4.0 and 16.
            Double dmg = aggressiveDamage.get(name);
            if (dmg != null) {
                attrs = attrs.add(Attributes.ATTACK_DAMAGE, dmg)
                             .add(Attributes.FOLLOW_RANGE, 12.0);
            } else {
                Double rdmg = retaliateDamage.get(name);
                if (rdmg != null) {
                    attrs = attrs.add(Attributes.ATTACK_DAMAGE, rdmg)
                                 .add(Attributes.FOLLOW_RANGE, 16.0);
                }
            }

            // The first matching tier wins. Tuna gives 30, blobfish 20 and chub 6, while pike is
            // in no set and gives 15.
            double health = HEALTH_TOP.contains(name) ? 30.0
                    : HEALTH_UPPER.contains(name) ? 20.0
                    : HEALTH_SMALL.contains(name) ? 6.0
                    : 15.0;
            attrs = attrs.add(Attributes.MAX_HEALTH, health);
            // holder.get() is valid here because the attribute creation event comes after the
            // entity types are registered. A separate AttributeSupplier is built for each fish.
            event.put(holder.get(), attrs.build());
        });
        // Crawlers share one attribute set; the snail and the octopus have their own.
        event.put(CRAB.get(), CrawlerEntity.createAttributes().build());
        // Lobster and crayfish each get a fresh build of the same crawler attribute set used by
        // the crab.
        event.put(LOBSTER.get(), CrawlerEntity.createAttributes().build());
        event.put(CRAYFISH.get(), CrawlerEntity.createAttributes().build());
        // The snail and the octopus take their attributes from their own classes rather than the
        // crawler set.
        event.put(SNAIL.get(), SnailEntity.createAttributes().build());
        event.put(OCTOPUS.get(), OctopusEntity.createAttributes().build());
    }

    /* ==================== World spawning ==================== */

    /**
     * Spawn placement rules. Fish need water at and above the spawn position, except
     * the sandfish, which needs sand below, and the lava eel, which needs lava at and
     * above. The other creatures may spawn on any ground.
     */
    @SubscribeEvent
    static void onSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Registers the default water rule for each fish except the two names that get their own
        // rules below. REPLACE sets this rule in place of any other registered for the type.
        FISH.forEach((name, holder) -> {
            if (!"sandfish".equals(name) && !"lava_eel".equals(name)) {
                // The predicate needs water at the spawn block and the block above, so a pond only
                // one block deep never spawns fish. With water at y=62 and air at y=63, the check
                // fails.
                event.register(
                        holder.get(),
                        SpawnPlacementTypes.IN_WATER,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        (type, level, spawnType, pos, random) ->
                                level.getFluidState(pos).is(FluidTags.WATER)
                                && level.getFluidState(pos.above()).is(FluidTags.WATER),
                        RegisterSpawnPlacementsEvent.Operation.REPLACE);
            }
        });
        // FISH.get returns null for a name missing from the map, so "sandfish" and "lava_eel" must
        // stay in the static block or this handler throws. The sandfish spawns on the ground and
        // only needs a block tagged as sand directly below, with no water check.
        event.register(
                FISH.get("sandfish").get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> level.getBlockState(pos.below()).is(BlockTags.SAND),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // This mirrors the water rule with the lava tag and the IN_LAVA placement type, needing
        // lava at the spawn block and the block above.
        event.register(
                FISH.get("lava_eel").get(),
                SpawnPlacementTypes.IN_LAVA,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) ->
                        level.getFluidState(pos).is(FluidTags.LAVA)
                        && level.getFluidState(pos.above()).is(FluidTags.LAVA),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // The predicate always returns true, so only the ON_GROUND placement type and the
        // heightmap limit where crabs spawn.
        event.register(CRAB.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> true,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(LOBSTER.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> true,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(CRAYFISH.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> true,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Same open ground rule as the crawlers: the snail spawns wherever ON_GROUND placement
        // allows.
        event.register(SNAIL.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> true,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // The octopus also uses the ground placement with an always-true check, not a water rule
        // like the fish.
        event.register(OCTOPUS.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> true,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    /** Loads this class so its entries get registered. */
    public static void init() {
    }

    /**
     * Private so the class cannot be instantiated; it serves only through its static fields and
     * event handlers.
     */
    private ModEntities() {
    }
}
