/*
 * Registers every catchable entry (vanilla fish, mod fish, trap catches, legendaries and algae)
 * once, when the class loads, and then splits them into a normal list and a legendary list. Each
 * entry couples one or more habitats with optional season, time-window, weather, weight and gate
 * settings on the builder. Callers pass the level, position, biome and player to normalCandidates
 * or legendaryCandidates. Each of these walks its list in registration order and keeps the entries
 * whose matches check passes. all returns a read-only snapshot of the full registry.
 */
package com.obsaren.stardewfishes.loot;

import com.obsaren.stardewfishes.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;

import static com.obsaren.stardewfishes.compat.SeasonCompat.Season.*;
import static com.obsaren.stardewfishes.loot.Habitat.*;

/**
 * 물고기 풀 — 모든 물고기 항목과 출현 조건(서식지, 계절, 시간, 날씨).
 *
 * <p>weight를 지정하지 않은 항목은 {@link FishEntry.Builder}의 기본값을 사용합니다.
 */
public final class FishPool {

    /**
     * Filled only by add inside the static block below, in source order. That order carries
     * through to the candidate lists. This field and the time-window arrays are declared above the
     * static block, so they are already initialized when it runs; moved below it, they would still
     * be null there.
     */
    private static final List<FishEntry> ENTRIES = new ArrayList<>();

    // 06:00~19:00
    private static final int[] DAY = {0, 13000};
    // morning: 06:00~11:00(밤 횡단 없음)
    private static final int[] MORNING = {0, 5000};
    // evening~night: 18:00~02:00(밤 횡단)
    private static final int[] EVE_NIGHT = {12000, 20000};
    // 22:00~02:00(밤에만)
    private static final int[] NIGHT = {16000, 20000};

    /**
     * Assigned once at the end of the static block from ENTRIES. Stream.toList yields unmodifiable
     * lists, so the partition cannot drift after class load.
     */
    private static final List<FishEntry> NORMAL_ENTRIES;
    private static final List<FishEntry> LEGENDARY_ENTRIES;

    /**
     * Builds each entry immediately, so ENTRIES only ever holds finished entries and no builder is
     * kept after registration.
     */
    private static void add(FishEntry.Builder b) {
        ENTRIES.add(b.build());
    }

    static {
        // ───────── Anywhere ─────────
        add(FishEntry.of(() -> Items.SALMON, RIVER)
                .seasons(AUTUMN).times(DAY));
        add(FishEntry.of(() -> Items.COD, OCEAN, COLD_OCEAN)
                .seasons(SPRING, AUTUMN, WINTER));
        // Window bounds are Minecraft day-time ticks, where tick 0 is 06:00 and 1000 ticks make
        // one hour. Here 6000 to 10000 is 12:00 to 16:00.
        add(FishEntry.of(() -> Items.PUFFERFISH, WARM_OCEAN, LUKEWARM_OCEAN)
                .seasons(SUMMER).time(6000, 10000).clear());
        add(FishEntry.of(() -> Items.TROPICAL_FISH, WARM_OCEAN, JUNGLE)
                .times(DAY));
        // EVE_NIGHT runs from tick 12000 to 20000, which is 18:00 to 02:00 the next day and passes
        // midnight at tick 18000.
        add(FishEntry.of(ModItems.BREAM, RIVER)
                .times(EVE_NIGHT));

        // ───────── River ─────────
        add(FishEntry.of(ModItems.SMALLMOUTH_BASS, RIVER, FOREST_WATER)
                .seasons(SPRING, AUTUMN));
        add(FishEntry.of(ModItems.LARGEMOUTH_BASS, MOUNTAIN_LAKE, STONY_PEAKS)
                .times(DAY));
        add(FishEntry.of(ModItems.TIGER_TROUT, RIVER, FROZEN_RIVER)
                .seasons(SPRING, AUTUMN, WINTER).times(DAY));
        add(FishEntry.of(ModItems.RAINBOW_TROUT, RIVER, MOUNTAIN_LAKE, CHERRY_GROVE, MOUNTAIN)
                .times(DAY).clear());
        // Bound 1500 is one and a half hours after 06:00, so shad can be caught from 07:30 until
        // 02:00.
        add(FishEntry.of(ModItems.SHAD, RIVER)
                .seasons(SPRING, SUMMER, AUTUMN).time(1500, 20000).rain());
        // Catfish is registered twice, as two separate entries. This river entry covers spring and
        // autumn; the dark-forest one below covers only summer. Because the seasons do not
        // overlap, at most one catfish entry can pass matches at a time.
        add(FishEntry.of(ModItems.CATFISH, RIVER)
                .seasons(SPRING, AUTUMN).time(0, 18000).rain());
        add(FishEntry.of(ModItems.CATFISH, DARK_FOREST)
                .seasons(SUMMER).time(0, 18000).rain());
        add(FishEntry.of(ModItems.LINGCOD, RIVER, FROZEN_RIVER, MOUNTAIN_LAKE, MOUNTAIN)
                .seasons(WINTER));
        add(FishEntry.of(ModItems.SUNFISH, RIVER, PLAINS)
                .seasons(SPRING, SUMMER).times(DAY).clear());
        add(FishEntry.of(ModItems.PIKE, RIVER, SWAMP)
                .seasons(SUMMER, WINTER));
        add(FishEntry.of(ModItems.WALLEYE, RIVER, TAIGA, OLD_GROWTH_TAIGA)
                .seasons(AUTUMN).time(6000, 20000).rain());
        add(FishEntry.of(ModItems.PERCH, RIVER, FROZEN_RIVER, SNOWY)
                .seasons(WINTER));
        add(FishEntry.of(ModItems.DORADO, FOREST_WATER)
                .seasons(SUMMER).times(DAY));
        // Chub and the similar entries below set no season, time or weather. They are limited only
        // by habitat and use the builder's default weight.
        add(FishEntry.of(ModItems.CHUB, FOREST_WATER, MOUNTAIN_LAKE, RIVER, FROZEN_RIVER, GROVE, SNOWY, MOUNTAIN));
        add(FishEntry.of(ModItems.CARP, SWAMP, PLAINS, MOUNTAIN_LAKE, SAVANNA));
        add(FishEntry.of(ModItems.MIDNIGHT_CARP, MOUNTAIN_LAKE, JUNGLE)
                .seasons(AUTUMN, WINTER).times(NIGHT));
        add(FishEntry.of(ModItems.STURGEON, MOUNTAIN_LAKE, GROVE, STONY_PEAKS)
                .seasons(SUMMER, WINTER).times(DAY));
        add(FishEntry.of(ModItems.BULLHEAD, MOUNTAIN_LAKE));

        // ───────── Ocean ─────────
        add(FishEntry.of(ModItems.ANCHOVY, OCEAN, LUKEWARM_OCEAN)
                .seasons(SPRING, AUTUMN));
        add(FishEntry.of(ModItems.SARDINE, OCEAN, COLD_OCEAN)
                .seasons(SPRING, AUTUMN, WINTER).times(DAY));
        add(FishEntry.of(ModItems.HERRING, COLD_OCEAN, FROZEN_OCEAN)
                .seasons(SPRING, WINTER));
        add(FishEntry.of(ModItems.RED_MULLET, LUKEWARM_OCEAN, WARM_OCEAN)
                .seasons(SUMMER, WINTER).times(DAY));
        add(FishEntry.of(ModItems.EEL, OCEAN, LUKEWARM_OCEAN)
                .seasons(SPRING, AUTUMN).time(10000, 20000).rain());
        add(FishEntry.of(ModItems.OCTOPUS, LUKEWARM_OCEAN, WARM_OCEAN, DEEP_LUKEWARM_OCEAN)
                .seasons(SUMMER).time(0, 7000));
        add(FishEntry.of(ModItems.RED_SNAPPER, LUKEWARM_OCEAN, WARM_OCEAN)
                .seasons(SUMMER, AUTUMN).times(DAY).rain());
        add(FishEntry.of(ModItems.SEA_CUCUMBER, COLD_OCEAN, OCEAN, DEEP_COLD_OCEAN, DEEP_FROZEN_OCEAN,
                DEEP_OCEAN, DEEP_LUKEWARM_OCEAN, FROZEN_OCEAN)
                .times(DAY));
        add(FishEntry.of(ModItems.SUPER_CUCUMBER, WARM_OCEAN, DEEP_LUKEWARM_OCEAN)
                .seasons(SUMMER, AUTUMN).times(EVE_NIGHT));
        // times accepts several windows. Albacore qualifies in the morning window (06:00 to 11:00)
        // or in the 18:00 to 02:00 window.
        add(FishEntry.of(ModItems.ALBACORE, OCEAN, COLD_OCEAN, DEEP_OCEAN)
                .seasons(AUTUMN, WINTER).times(MORNING, EVE_NIGHT));
        add(FishEntry.of(ModItems.HALIBUT, COLD_OCEAN, OCEAN, DEEP_COLD_OCEAN,
                DEEP_FROZEN_OCEAN, DEEP_OCEAN, DEEP_LUKEWARM_OCEAN, FROZEN_OCEAN)
                .times(MORNING, new int[]{13000, 20000})); // 아침 + 19시~02시
        add(FishEntry.of(ModItems.TILAPIA, WARM_OCEAN, LUKEWARM_OCEAN, SAVANNA)
                .seasons(SUMMER, AUTUMN).time(0, 8000));
        add(FishEntry.of(ModItems.TUNA, DEEP_OCEAN, OCEAN, DEEP_LUKEWARM_OCEAN)
                .seasons(SUMMER, WINTER).times(DAY));
        add(FishEntry.of(ModItems.FLOUNDER, LUKEWARM_OCEAN, OCEAN)
                .seasons(SPRING, SUMMER).time(0, 14000));
        add(FishEntry.of(ModItems.LIONFISH, WARM_OCEAN));
        add(FishEntry.of(ModItems.STINGRAY, WARM_OCEAN, LUKEWARM_OCEAN));
        add(FishEntry.of(ModItems.BLUE_DISCUS, JUNGLE, WARM_OCEAN));
        add(FishEntry.of(ModItems.MIDNIGHT_SQUID, DEEP_OCEAN, DEEP_LUKEWARM_OCEAN, MYSTIC_VALLEY)
                .seasons(WINTER).time(11000, 20000));
        add(FishEntry.of(ModItems.SPOOK_FISH, DEEP_OCEAN, DEEP_COLD_OCEAN)
                .seasons(WINTER).time(11000, 20000));
        add(FishEntry.of(ModItems.BLOBFISH, DEEP_COLD_OCEAN, DEEP_FROZEN_OCEAN)
                .seasons(WINTER).time(11000, 20000));

        // ───────── Crab Pot (trap) ─────────
        add(FishEntry.of(ModItems.LOBSTER, COLD_OCEAN, STONY_SHORE).weight(15));
        add(FishEntry.of(ModItems.CRAB, BEACH, OCEAN).weight(15));
        add(FishEntry.of(ModItems.SHRIMP, LUKEWARM_OCEAN, WARM_OCEAN).weight(15));
        add(FishEntry.of(ModItems.CLAM, BEACH, STONY_SHORE).weight(6));
        add(FishEntry.of(ModItems.COCKLE, BEACH, STONY_SHORE).weight(6));
        add(FishEntry.of(ModItems.MUSSEL, BEACH, STONY_SHORE).weight(6));
        add(FishEntry.of(ModItems.OYSTER, BEACH, STONY_SHORE).weight(6));
        add(FishEntry.of(ModItems.CRAYFISH, RIVER, SWAMP).weight(15));
        add(FishEntry.of(ModItems.SNAIL, SWAMP, RIVER).weight(15));
        add(FishEntry.of(ModItems.PERIWINKLE, SWAMP, RIVER).weight(15));

        // ───────── Desert ─────────
        add(FishEntry.of(ModItems.SANDFISH, DESERT).time(0, 14000));
        add(FishEntry.of(ModItems.SCORPION_CARP, DESERT, BADLANDS, WASTELAND).time(0, 14000));

        // ───────── Forest / Mountains / Mines ─────────
        add(FishEntry.of(ModItems.WOODSKIP, DARK_FOREST, TAIGA, OLD_GROWTH_TAIGA));
        add(FishEntry.of(ModItems.GHOSTFISH, UNDERGROUND, DEEP_DARK));
        add(FishEntry.of(ModItems.STONEFISH, UNDERGROUND_UPPER));
        add(FishEntry.of(ModItems.ICE_PIP, UNDERGROUND_DEEP, ICE_SPIKES, FROZEN_PEAKS, JAGGED_PEAKS, SNOWY_SLOPES));
        add(FishEntry.of(ModItems.LAVA_EEL, LAVA));

        // ───────── Swamp / Mutant ─────────
        add(FishEntry.of(ModItems.MUTANT_CARP, MANGROVE, DRIPSTONE_UNDER, MUSHROOM_FIELDS, WASTELAND).weight(40));
        add(FishEntry.of(ModItems.RADIOACTIVE_CARP, MANGROVE, DRIPSTONE_UNDER, WASTELAND)
                .times(NIGHT).weight(5));
        add(FishEntry.of(ModItems.VOID_SALMON, SWAMP, MANGROVE, DEEP_DARK, MYSTIC_VALLEY));
        add(FishEntry.of(ModItems.SLIMEJACK, LUSH_CAVES, SWAMP, MANGROVE));

        // ───────── Legendary ─────────
        add(FishEntry.of(ModItems.LEGEND, MOUNTAIN_LAKE).seasons(SPRING).rain().legendary());
        // Each gated legendary repeats the habitat, season and weather of the entry just above it.
        // The two entries of a pair differ only by the gate key passed here.
        add(FishEntry.of(ModItems.LEGEND_II, MOUNTAIN_LAKE).seasons(SPRING).rain()
                .legendary().gate("catch_legend"));
        add(FishEntry.of(ModItems.CRIMSONFISH, WARM_OCEAN).seasons(SUMMER).legendary());
        add(FishEntry.of(ModItems.SON_OF_CRIMSONFISH, WARM_OCEAN).seasons(SUMMER).legendary()
                .gate("catch_crimsonfish"));
        add(FishEntry.of(ModItems.ANGLER, RIVER).seasons(AUTUMN).legendary());
        add(FishEntry.of(ModItems.MS_ANGLER, RIVER).seasons(AUTUMN).legendary()
                .gate("catch_angler"));
        add(FishEntry.of(ModItems.GLACIERFISH, FROZEN_RIVER, ICE_SPIKES, FROZEN_OCEAN)
                .seasons(WINTER).legendary());
        add(FishEntry.of(ModItems.GLACIERFISH_JR, FROZEN_RIVER, ICE_SPIKES, FROZEN_OCEAN)
                .seasons(WINTER).legendary().gate("catch_glacierfish"));

        // ───────── Algae / Seaweed ─────────
        add(FishEntry.of(ModItems.GREEN_ALGAE, RIVER, MOUNTAIN_LAKE, FOREST_WATER, SWAMP, PLAINS).weight(10));
        add(FishEntry.of(ModItems.WHITE_ALGAE, UNDERGROUND).weight(10));
        add(FishEntry.of(ModItems.SEAWEED, OCEAN, COLD_OCEAN, LUKEWARM_OCEAN, WARM_OCEAN).weight(10));
        // Must stay after the last add call. An entry registered below these two lines would
        // appear in all but in neither candidate list.
        NORMAL_ENTRIES = ENTRIES.stream().filter(e -> !e.legendary()).toList();
        LEGENDARY_ENTRIES = ENTRIES.stream().filter(FishEntry::legendary).toList();
    }

    public static List<FishEntry> all() {
        // Returns a fresh unmodifiable copy, so callers can neither change the registry nor see it
        // change under them.
        return List.copyOf(ENTRIES);
    }

    /** 현재 조건을 만족하는 일반 물고기 후보. */
    public static List<FishEntry> normalCandidates(ServerLevel level, BlockPos pos,
                                                   Holder<Biome> biome, Player angler) {
        // Builds a new mutable list on every call, in registration order. It is empty, never null,
        // when no normal entry matches.
        List<FishEntry> out = new ArrayList<>();
        for (FishEntry e : NORMAL_ENTRIES) {
            if (e.matches(level, pos, biome, angler)) out.add(e);
        }
        return out;
    }

    /** 현재 조건을 만족하는 전설의 물고기 후보. */
    public static List<FishEntry> legendaryCandidates(ServerLevel level, BlockPos pos,
                                                      Holder<Biome> biome, Player angler) {
        // Uses the same filtering as normalCandidates, but only over legendary entries. This lets
        // the two kinds of entry be queried separately, and the result is likewise empty when
        // nothing qualifies.
        List<FishEntry> out = new ArrayList<>();
        for (FishEntry e : LEGENDARY_ENTRIES) {
            if (e.matches(level, pos, biome, angler)) out.add(e);
        }
        return out;
    }

    /**
     * Private constructor: the class holds only static state and static lookups, so it is never
     * instantiated.
     */
    private FishPool() {}
}
