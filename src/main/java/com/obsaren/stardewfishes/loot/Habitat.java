/*
 * Decides which fish habitats a fishing spot belongs to. Each constant's test checks the supplied
 * biome against vanilla keys, vanilla or NeoForge common tags, or the keys and tags built by bop
 * and cTag. Many tests also require or forbid the underground check, which looks for open sky
 * above the position. The tests only read level state and keep no state of their own. They are not
 * exclusive, so one spot can pass several constants at once: an ocean-tagged biome that also
 * carries the cold tag passes both OCEAN and COLD_OCEAN, and UNDERGROUND overlaps its upper and
 * deep bands.
 */
package com.obsaren.stardewfishes.loot;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.neoforge.common.Tags;

/** 스타듀밸리 어종 서식지 태그 */
public enum Habitat {
    RIVER {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Either the vanilla or the common river tag counts, and the underground check keeps
            // cave water below a river biome out of this habitat.
            return (biome.is(BiomeTags.IS_RIVER) || biome.is(Tags.Biomes.IS_RIVER)) && !underground(level, pos);
        }
    },
    FROZEN_RIVER {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.FROZEN_RIVER) && !underground(level, pos);
        }
    },
    MOUNTAIN_LAKE {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // The sky check runs first here, so the biome comparisons are skipped for underground
            // spots; the result is the same as putting it last.
            return !underground(level, pos) && (biome.is(Biomes.MEADOW)
                    || biome.is(Biomes.WINDSWEPT_HILLS)
                    || biome.is(Biomes.WINDSWEPT_GRAVELLY_HILLS)
                    || biome.is(Biomes.WINDSWEPT_FOREST));
        }
    },
    GROVE {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.GROVE) && !underground(level, pos);
        }
    },
    CHERRY_GROVE {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.CHERRY_GROVE) && !underground(level, pos);
        }
    },
    FOREST_WATER {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Because the vanilla and common forest tags are checked besides the listed keys, any
            // forest-tagged biome passes, even one that a narrower constant such as DARK_FOREST
            // also accepts; the two bop keys add modded forests.
            return !underground(level, pos) && (biome.is(Biomes.FOREST)
                    || biome.is(Biomes.FLOWER_FOREST)
                    || biome.is(Biomes.BIRCH_FOREST)
                    || biome.is(Biomes.OLD_GROWTH_BIRCH_FOREST)
                    || biome.is(BiomeTags.IS_FOREST)
                    || biome.is(Tags.Biomes.IS_FOREST)
                    || biome.is(bop("forested_field"))
                    || biome.is(bop("old_growth_woodland")));
        }
    },
    DARK_FOREST {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.DARK_FOREST) && !underground(level, pos);
        }
    },
    OLD_GROWTH_TAIGA {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // On the tag route a biome must carry both the common taiga and old-growth tags, so a
            // biome tagged only as taiga fails here and is left to TAIGA.
            return !underground(level, pos) && (biome.is(Biomes.OLD_GROWTH_PINE_TAIGA)
                    || biome.is(Biomes.OLD_GROWTH_SPRUCE_TAIGA)
                    || (biome.is(Tags.Biomes.IS_TAIGA) && biome.is(Tags.Biomes.IS_OLD_GROWTH)));
        }
    },
    TAIGA {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Any biome that passes OLD_GROWTH_TAIGA through its tag route also passes here, since
            // it carries the common taiga tag.
            return (biome.is(Biomes.TAIGA)
                    || biome.is(BiomeTags.IS_TAIGA)
                    || biome.is(Tags.Biomes.IS_TAIGA))
                    && !underground(level, pos);
        }
    },
    SNOWY {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // The common snowy tag widens this beyond the two listed keys, so the same biome can
            // also match other constants.
            return !underground(level, pos) && (biome.is(Biomes.SNOWY_PLAINS)
                    || biome.is(Biomes.SNOWY_TAIGA)
                    || biome.is(Tags.Biomes.IS_SNOWY));
        }
    },
    PLAINS {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return !underground(level, pos) && (biome.is(Biomes.PLAINS)
                    || biome.is(Biomes.SUNFLOWER_PLAINS)
                    || biome.is(Tags.Biomes.IS_PLAINS));
        }
    },
    JUNGLE {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return (biome.is(BiomeTags.IS_JUNGLE)
                    || biome.is(Tags.Biomes.IS_JUNGLE)
                    || biome.is(bop("tropics")))
                    && !underground(level, pos);
        }
    },
    SWAMP {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // From here on several constants have no underground check, so a spot deep below one
            // of these biomes still matches as long as the biome given for that position is one of
            // them.
            return biome.is(Biomes.SWAMP) || biome.is(Tags.Biomes.IS_SWAMP);
        }
    },
    MANGROVE {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.MANGROVE_SWAMP);
        }
    },
    OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.OCEAN) || biome.is(Tags.Biomes.IS_OCEAN);
        }
    },
    COLD_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Only shallow cold oceans pass the tag route, because deep-ocean-tagged biomes are
            // excluded and go to DEEP_COLD_OCEAN; the exact vanilla key passes regardless of tags.
            return biome.is(Biomes.COLD_OCEAN)
                    || (biome.is(Tags.Biomes.IS_OCEAN)
                            && !biome.is(Tags.Biomes.IS_DEEP_OCEAN)
                            && biome.is(Tags.Biomes.IS_COLD));
        }
    },
    FROZEN_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Only the exact vanilla key is checked, with no tag fallback, so no other biome
            // matches this constant.
            return biome.is(Biomes.FROZEN_OCEAN);
        }
    },
    LUKEWARM_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // This has the same shape as COLD_OCEAN but uses the temperate tag, so any shallow
            // ocean tagged temperate passes here.
            return biome.is(Biomes.LUKEWARM_OCEAN)
                    || (biome.is(Tags.Biomes.IS_OCEAN)
                            && !biome.is(Tags.Biomes.IS_DEEP_OCEAN)
                            && biome.is(Tags.Biomes.IS_TEMPERATE));
        }
    },
    WARM_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.WARM_OCEAN)
                    || (biome.is(Tags.Biomes.IS_OCEAN)
                            && !biome.is(Tags.Biomes.IS_DEEP_OCEAN)
                            && biome.is(Tags.Biomes.IS_HOT));
        }
    },
    DEEP_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.DEEP_OCEAN) || biome.is(Tags.Biomes.IS_DEEP_OCEAN);
        }
    },
    DEEP_COLD_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.DEEP_COLD_OCEAN)
                    || (biome.is(Tags.Biomes.IS_DEEP_OCEAN) && biome.is(Tags.Biomes.IS_COLD));
        }
    },
    DEEP_LUKEWARM_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.DEEP_LUKEWARM_OCEAN)
                    || (biome.is(Tags.Biomes.IS_DEEP_OCEAN) && biome.is(Tags.Biomes.IS_TEMPERATE));
        }
    },
    DEEP_FROZEN_OCEAN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // This uses the key only, like FROZEN_OCEAN.
            return biome.is(Biomes.DEEP_FROZEN_OCEAN);
        }
    },
    BEACH {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.BEACH)
                    || biome.is(Biomes.SNOWY_BEACH)
                    || biome.is(BiomeTags.IS_BEACH)
                    || biome.is(Tags.Biomes.IS_BEACH);
        }
    },
    STONY_SHORE {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.STONY_SHORE) || biome.is(Tags.Biomes.IS_STONY_SHORES);
        }
    },
    DESERT {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.DESERT) || biome.is(Tags.Biomes.IS_DESERT);
        }
    },
    BADLANDS {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(BiomeTags.IS_BADLANDS) || biome.is(Tags.Biomes.IS_BADLANDS);
        }
    },
    ICE_SPIKES {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.ICE_SPIKES) && !underground(level, pos);
        }
    },
    FROZEN_PEAKS {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.FROZEN_PEAKS) && !underground(level, pos);
        }
    },
    SNOWY_SLOPES {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.SNOWY_SLOPES) && !underground(level, pos);
        }
    },
    SAVANNA {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return !underground(level, pos) && (biome.is(Biomes.SAVANNA)
                    || biome.is(Biomes.SAVANNA_PLATEAU)
                    || biome.is(Biomes.WINDSWEPT_SAVANNA)
                    || biome.is(BiomeTags.IS_SAVANNA)
                    || biome.is(Tags.Biomes.IS_SAVANNA));
        }
    },
    STONY_PEAKS {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.STONY_PEAKS) && !underground(level, pos);
        }
    },
    JAGGED_PEAKS {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.JAGGED_PEAKS) && !underground(level, pos);
        }
    },
    MUSHROOM_FIELDS {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.MUSHROOM_FIELDS) || biome.is(Tags.Biomes.IS_MUSHROOM);
        }
    },
    MOUNTAIN {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // The "is_mountain" tag comes from cTag; if no biome is in that tag, only the two bop
            // keys can make this true.
            return !underground(level, pos) && (biome.is(cTag("is_mountain"))
                    || biome.is(bop("crag"))
                    || biome.is(bop("jade_cliffs")));
        }
    },
    WASTELAND {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return !underground(level, pos) && (biome.is(cTag("is_wasteland"))
                    || biome.is(bop("wasteland"))
                    || biome.is(bop("wasteland_steppe"))
                    || biome.is(bop("volcanic_plains"))
                    || biome.is(bop("volcano")));
        }
    },
    MYSTIC_VALLEY {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Only the two modded keys match, at any depth; if those biomes are not registered,
            // this constant never matches.
            return biome.is(bop("origin_valley")) || biome.is(bop("wintry_origin_valley"));
        }
    },

    LUSH_CAVES {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // The vanilla lush caves key passes at any depth, while a biome that only carries the
            // common lush tag must also be underground.
            return biome.is(Biomes.LUSH_CAVES) || (biome.is(Tags.Biomes.IS_LUSH) && underground(level, pos));
        }
    },
    DRIPSTONE_UNDER {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // Unlike LUSH_CAVES, even the vanilla dripstone biome must be underground, so a spot
            // under open sky that reports this biome does not count.
            return biome.is(Biomes.DRIPSTONE_CAVES) && underground(level, pos);
        }
    },
    DEEP_DARK {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return biome.is(Biomes.DEEP_DARK);
        }
    },
    UNDERGROUND {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // This covers every underground spot below y 32, so it overlaps both bands below. For
            // example, an underground spot at y 20 passes this and UNDERGROUND_UPPER, y -10 passes
            // this and UNDERGROUND_DEEP, and y 40 passes none of the three.
            return underground(level, pos) && pos.getY() < 32;
        }
    },
    UNDERGROUND_UPPER {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return underground(level, pos) && pos.getY() >= 0 && pos.getY() < 32;
        }
    },
    UNDERGROUND_DEEP {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            return underground(level, pos) && pos.getY() < 0;
        }
    },
    LAVA {
        public boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome) {
            // The biome and the sky are ignored; this only asks whether the fluid at pos is in the
            // lava fluid tag, which covers both source and flowing lava.
            return level.getFluidState(pos).is(FluidTags.LAVA);
        }
    };

    /**
     * The biome is passed in by the caller rather than looked up from pos, so the caller must
     * supply the biome at that position for the keys and tags to describe that spot.
     */
    public abstract boolean test(ServerLevel level, BlockPos pos, Holder<Biome> biome);

    /** 지하: 바로 위에서 하늘이 보이지 않음 */
    static boolean underground(ServerLevel level, BlockPos pos) {
        // Sky visibility is checked from the block above pos, so the block at pos itself, such as
        // the fluid being fished in, is not part of the test.
        return !level.canSeeSky(pos.above());
    }

    private static ResourceKey<Biome> bop(String path) {
        // This builds a biome key in the biomesoplenty namespace. Comparing a holder with a key
        // only checks key identity, so when no such biome is registered the check is simply false.
        return ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("biomesoplenty", path));
    }

    private static TagKey<Biome> cTag(String path) {
        // This builds a biome tag key in the "c" namespace; a biome outside that tag, or a tag
        // that no data defines, makes the check false.
        return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("c", path));
    }
}
