/*
 * Holds spawn rules keyed by entity registry path and answers whether an entity type may spawn now
 * in a level. The static block fills CONDITIONS. allows resolves a type to its rule once through
 * TYPE_CACHE, then tests season, time of day and weather in that order, returning false on the
 * first failure. Types with no rule always pass.
 */
package com.obsaren.stardewfishes.entity.fish;

import com.obsaren.stardewfishes.compat.SeasonCompat;
import com.obsaren.stardewfishes.compat.SeasonCompat.Season;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;

/**
 * 스타듀밸리 계절 + 시간대 + 날씨 조건을 관리하는 정적 맵.
 */
public final class SpawnConditions {

    /**
     * A null seasons or times field places no limit on that check; rain requires rain, clear
     * requires no rain, and both false allows any weather.
     */
    private record Cond(EnumSet<Season> seasons, int[][] times, boolean rain, boolean clear) {}

    private static final Map<String, Cond> CONDITIONS = new HashMap<>();
    /**
     * Filled lazily by allows, so each type's registry and map lookups happen once; later changes
     * to CONDITIONS would not reach a type already cached.
     */
    private static final Map<EntityType<?>, Cond> TYPE_CACHE = new HashMap<>();
    /**
     * Stands for "no rule" and is recognised by identity; a registered rule with all fields empty,
     * such as shrimp, is a different object but still passes every check.
     */
    private static final Cond NO_COND = new Cond(null, null, false, false);

    /**
     * A second put for the same path replaces the first.
     */
    private static void put(String path, EnumSet<Season> seasons, int[][] times, boolean rain, boolean clear) {
        CONDITIONS.put(path, new Cond(seasons, times, rain, clear));
    }

    /**
     * Needs at least one season, since EnumSet.copyOf on an empty list throws.
     */
    private static EnumSet<Season> s(Season... seasons) { return EnumSet.copyOf(Arrays.asList(seasons)); }
    /**
     * Returns the varargs array itself, so the named range arrays are shared between entries.
     */
    private static int[][] t(int[]... ranges) { return ranges; }

    /**
     * Ranges are inclusive ticks in the 0–23999 day cycle and must not wrap past midnight: a range
     * whose start exceeds its end never matches.
     */
    private static final int[] DAY         = {0,     13000};
    private static final int[] MORNING     = {0,     5000};
    private static final int[] EVE_NIGHT   = {12000, 20000};
    private static final int[] NIGHT       = {16000, 20000};

    static {
        put("bream",          null,                          t(EVE_NIGHT),   false, false);
        put("smallmouth_bass", s(Season.SPRING, Season.AUTUMN), null,        false, false);

        put("largemouth_bass", null,                                             t(DAY),         false, false);
        put("tiger_trout",    s(Season.AUTUMN, Season.WINTER),                   t(DAY),         false, false);
        put("rainbow_trout",  s(Season.SUMMER),                                   t(DAY),         false, true);
        put("shad",           s(Season.SPRING, Season.SUMMER, Season.AUTUMN),     t(new int[]{1500, 20000}), true, false);
        put("catfish",        s(Season.SPRING, Season.SUMMER, Season.AUTUMN),     t(new int[]{0, 18000}),    true,  false);
        put("lingcod",        s(Season.WINTER),                                   null,            false, false);
        put("sunfish",        s(Season.SPRING, Season.SUMMER),                    t(DAY),         false, true);
        put("pike",           s(Season.SUMMER, Season.WINTER),                    null,            false, false);
        put("walleye",        s(Season.AUTUMN),                                    t(new int[]{6000, 20000}), true,  false);
        put("perch",          s(Season.WINTER),                                   null,            false, false);
        put("dorado",         s(Season.SUMMER),                                   t(DAY),         false, false);
        put("carp",           s(Season.SPRING, Season.SUMMER, Season.AUTUMN),     null,            false, false);
        put("midnight_carp",  s(Season.AUTUMN, Season.WINTER),                    t(NIGHT),        false, false);
        put("sturgeon",       s(Season.SUMMER, Season.WINTER),                    t(DAY),         false, false);
        put("shrimp",         null,                                               null,            false, false);

        put("anchovy",        s(Season.SPRING, Season.AUTUMN),                    null,            false, false);
        put("sardine",        s(Season.SPRING, Season.AUTUMN, Season.WINTER),     t(DAY),         false, false);
        put("herring",        s(Season.SPRING, Season.WINTER),                    null,            false, false);
        put("red_mullet",     s(Season.SUMMER, Season.WINTER),                    t(DAY),         false, false);
        put("eel",            s(Season.SPRING, Season.AUTUMN),                    t(new int[]{10000, 20000}), true, false);
        put("octopus",        s(Season.SUMMER),                                   t(new int[]{0, 7000}),     false, false);
        put("red_snapper",    s(Season.SUMMER, Season.AUTUMN),                    t(DAY),         true,  false);
        put("sea_cucumber",   s(Season.AUTUMN, Season.WINTER),                    t(DAY),         false, false);
        put("super_cucumber", s(Season.SUMMER, Season.AUTUMN),                    t(EVE_NIGHT),   false, false);

        put("albacore",       s(Season.AUTUMN, Season.WINTER),                    t(MORNING, EVE_NIGHT), false, false);
        // A time matches if any range contains it, so halibut spawns at 0–5000 or 13000–20000.
        put("halibut",        s(Season.SPRING, Season.SUMMER, Season.WINTER),     t(MORNING, new int[]{13000, 20000}), false, false);
        put("tilapia",        s(Season.SUMMER, Season.AUTUMN),                    t(new int[]{0, 8000}),     false, false);
        put("tuna",           s(Season.SUMMER, Season.WINTER),                    t(DAY),         false, false);

        put("flounder",       s(Season.SPRING, Season.SUMMER),                    t(new int[]{0, 14000}),    false, false);
        put("midnight_squid", s(Season.WINTER),                                   t(new int[]{11000, 20000}), false, false);
        put("spook_fish",     null,                                               t(new int[]{11000, 20000}), false, false);
        put("blobfish",       null,                                               t(new int[]{11000, 20000}), false, false);
        put("sandfish",       null,                                               t(new int[]{0, 14000}),     false, false);
        put("scorpion_carp",  null,                                               t(new int[]{0, 14000}),     false, false);
        put("mutant_carp",    null,                                               null,            false, false);
        put("radioactive_carp", null,                                             null,            false, false);

        // --- 전설급 ---
        put("legend",         s(Season.SPRING), null, true, false);
        put("legend_ii",      s(Season.SPRING), null, true, false);

        put("angler",         s(Season.AUTUMN), null, false, false);
        put("ms_angler",      s(Season.AUTUMN), null, false, false);
    }

    public static boolean allows(EntityType<?> type, ServerLevel level, BlockPos pos) {
        // The cache key is the type, and a missing rule is cached as NO_COND so unknown types skip
        // the registry on later calls.
        Cond cond = TYPE_CACHE.computeIfAbsent(type, t -> {
            String path = BuiltInRegistries.ENTITY_TYPE.getKey(t).getPath();
            Cond c = CONDITIONS.get(path);
            return c != null ? c : NO_COND;
        });
        if (cond == NO_COND) return true;

        if (cond.seasons != null) {
            Season season = SeasonCompat.getSeason(level);
            // When no season is reported the season check is skipped and the entry passes it.
            if (season != null && !cond.seasons.contains(season)) return false;
        }

        if (cond.times != null) {
            // Day time keeps counting past one day, so the remainder gives the tick within the
            // current day: 30500 becomes 6500, which is inside DAY (0–13000) but outside MORNING
            // (0–5000).
            long time = level.getDayTime() % 24000L;
            boolean inTime = false;
            for (int[] range : cond.times) {
                if (time >= range[0] && time <= range[1]) { inTime = true; break; }
            }
            if (!inTime) return false;
        }

        // Weather is checked last, so a rain-only entry such as eel must first pass its seasons
        // and its 10000–20000 window.
        if (cond.rain && !level.isRaining()) return false;
        if (cond.clear && level.isRaining()) return false;

        return true;
    }

    private SpawnConditions() {}
}
