// Stand-in for Minecraft's Biomes (not the real class): the vanilla biome keys; each gets a Biome (its climate) in the biome registry.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
    private static final Registry<Biome> REGISTRY = new Registry<>(Registries.BIOME);

    public static final ResourceKey<Biome> PLAINS = register("plains", true, .8F);
    public static final ResourceKey<Biome> SUNFLOWER_PLAINS = register("sunflower_plains", true, .8F);
    public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", true, 0F);
    public static final ResourceKey<Biome> ICE_SPIKES = register("ice_spikes", true, 0F);
    public static final ResourceKey<Biome> DESERT = register("desert", false, 2F);
    public static final ResourceKey<Biome> SWAMP = register("swamp", true, .8F);
    public static final ResourceKey<Biome> MANGROVE_SWAMP = register("mangrove_swamp", true, .8F);
    public static final ResourceKey<Biome> FOREST = register("forest", true, .7F);
    public static final ResourceKey<Biome> FLOWER_FOREST = register("flower_forest", true, .7F);
    public static final ResourceKey<Biome> BIRCH_FOREST = register("birch_forest", true, .6F);
    public static final ResourceKey<Biome> DARK_FOREST = register("dark_forest", true, .7F);
    public static final ResourceKey<Biome> OLD_GROWTH_BIRCH_FOREST = register("old_growth_birch_forest", true, .6F);
    public static final ResourceKey<Biome> OLD_GROWTH_PINE_TAIGA = register("old_growth_pine_taiga", true, .3F);
    public static final ResourceKey<Biome> OLD_GROWTH_SPRUCE_TAIGA = register("old_growth_spruce_taiga", true, .25F);
    public static final ResourceKey<Biome> TAIGA = register("taiga", true, .25F);
    public static final ResourceKey<Biome> SNOWY_TAIGA = register("snowy_taiga", true, -.5F);
    public static final ResourceKey<Biome> SAVANNA = register("savanna", false, 2F);
    public static final ResourceKey<Biome> SAVANNA_PLATEAU = register("savanna_plateau", false, 2F);
    /**
     * A biome's temperature is the same at every height here, so 0.2 always means rain; in
     * Minecraft temperature falls with height, so windswept hills get snow high up.
     */
    public static final ResourceKey<Biome> WINDSWEPT_HILLS = register("windswept_hills", true, .2F);
    public static final ResourceKey<Biome> WINDSWEPT_GRAVELLY_HILLS = register("windswept_gravelly_hills", true, .2F);
    public static final ResourceKey<Biome> WINDSWEPT_FOREST = register("windswept_forest", true, .2F);
    public static final ResourceKey<Biome> WINDSWEPT_SAVANNA = register("windswept_savanna", false, 2F);
    public static final ResourceKey<Biome> JUNGLE = register("jungle", true, .95F);
    public static final ResourceKey<Biome> SPARSE_JUNGLE = register("sparse_jungle", true, .95F);
    public static final ResourceKey<Biome> BAMBOO_JUNGLE = register("bamboo_jungle", true, .95F);
    public static final ResourceKey<Biome> BADLANDS = register("badlands", false, 2F);
    public static final ResourceKey<Biome> ERODED_BADLANDS = register("eroded_badlands", false, 2F);
    public static final ResourceKey<Biome> WOODED_BADLANDS = register("wooded_badlands", false, 2F);
    public static final ResourceKey<Biome> MEADOW = register("meadow", true, .5F);
    public static final ResourceKey<Biome> CHERRY_GROVE = register("cherry_grove", true, .5F);
    public static final ResourceKey<Biome> GROVE = register("grove", true, -.2F);
    public static final ResourceKey<Biome> SNOWY_SLOPES = register("snowy_slopes", true, -.3F);
    public static final ResourceKey<Biome> FROZEN_PEAKS = register("frozen_peaks", true, -.7F);
    public static final ResourceKey<Biome> JAGGED_PEAKS = register("jagged_peaks", true, -.7F);
    public static final ResourceKey<Biome> STONY_PEAKS = register("stony_peaks", true, 1F);
    public static final ResourceKey<Biome> RIVER = register("river", true, .5F);
    public static final ResourceKey<Biome> FROZEN_RIVER = register("frozen_river", true, 0F);
    public static final ResourceKey<Biome> BEACH = register("beach", true, .8F);
    public static final ResourceKey<Biome> SNOWY_BEACH = register("snowy_beach", true, .05F);
    public static final ResourceKey<Biome> STONY_SHORE = register("stony_shore", true, .2F);
    public static final ResourceKey<Biome> WARM_OCEAN = register("warm_ocean", true, .5F);
    public static final ResourceKey<Biome> LUKEWARM_OCEAN = register("lukewarm_ocean", true, .5F);
    public static final ResourceKey<Biome> DEEP_LUKEWARM_OCEAN = register("deep_lukewarm_ocean", true, .5F);
    public static final ResourceKey<Biome> OCEAN = register("ocean", true, .5F);
    public static final ResourceKey<Biome> DEEP_OCEAN = register("deep_ocean", true, .5F);
    public static final ResourceKey<Biome> COLD_OCEAN = register("cold_ocean", true, .5F);
    public static final ResourceKey<Biome> DEEP_COLD_OCEAN = register("deep_cold_ocean", true, .5F);
    public static final ResourceKey<Biome> FROZEN_OCEAN = register("frozen_ocean", true, 0F);
    /**
     * Minecraft's frozen oceans also have a frozen temperature modifier that makes patches cold
     * enough to snow; without it, this 0.5 always gives rain.
     */
    public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = register("deep_frozen_ocean", true, .5F);
    public static final ResourceKey<Biome> MUSHROOM_FIELDS = register("mushroom_fields", true, .9F);
    public static final ResourceKey<Biome> DRIPSTONE_CAVES = register("dripstone_caves", true, .8F);
    public static final ResourceKey<Biome> LUSH_CAVES = register("lush_caves", true, .5F);
    public static final ResourceKey<Biome> DEEP_DARK = register("deep_dark", true, .8F);
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", false, 2F);
    public static final ResourceKey<Biome> WARPED_FOREST = register("warped_forest", false, 2F);
    public static final ResourceKey<Biome> CRIMSON_FOREST = register("crimson_forest", false, 2F);
    public static final ResourceKey<Biome> SOUL_SAND_VALLEY = register("soul_sand_valley", false, 2F);
    public static final ResourceKey<Biome> BASALT_DELTAS = register("basalt_deltas", false, 2F);
    public static final ResourceKey<Biome> THE_END = register("the_end", false, .5F);

    private Biomes() {}

    private static ResourceKey<Biome> register(String name, boolean rains, float temperature) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
        Registry.register(REGISTRY, key.location(), new Biome(rains, temperature));
        return key;
    }

    public static Holder<Biome> holder(ResourceKey<Biome> key) {
        Biome biome = REGISTRY.get(key.location());
        return new Holder.Reference<>(key, biome != null ? biome : new Biome(true, 0.5F));
    }
}
