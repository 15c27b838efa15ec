/*
 * Describes when one fishing catch is available. matches() runs a fixed chain of checks and
 * returns false at the first one that fails: habitat, then season, day time, weather and the
 * advancement gate. Entries are made through of() and the nested Builder, whose unset conditions
 * stay null or false, and matches() treats null seasons, time ranges and gate as no restriction.
 * Weight and legendary are carried along for whatever picks among entries; matches() never reads
 * them.
 */
package com.obsaren.stardewfishes.loot;

import com.obsaren.stardewfishes.compat.SeasonCompat;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

/**
 * Fishing loot entry: the catch conditions for one item.
 * Any one habitat must match, AND season, time, weather and advancement gate checks.
 */
public record FishEntry(
    Supplier<Item> item,
    List<Habitat> habitats,
    EnumSet<SeasonCompat.Season> seasons,
    int[][] timeRanges,
    boolean rainOnly,
    boolean clearOnly,       // only when it is not raining
    int weight,              // selection weight (default 100)
    boolean legendary,       // legendary fish
    ResourceLocation gate    // advancement gate (null means no gate)
) {
    /** Checks whether this entry can be caught at the given spot by the given angler. */
    public boolean matches(ServerLevel level, BlockPos pos, Holder<Biome> biome, Player angler) {
        // With an empty habitat list this stays false, so such an entry can never match.
        boolean habitatOk = false;
        for (Habitat h : habitats) if (h.test(level, pos, biome)) { habitatOk = true; break; }
        if (!habitatOk) return false;
        if (seasons != null) {
            SeasonCompat.Season s = SeasonCompat.getSeason(level);
            // If the season cannot be determined (null), the season filter is skipped rather than
            // rejecting the catch.
            if (s != null && !seasons.contains(s)) return false;
        }
        if (timeRanges != null) {
            // Reduced to the time of day, for example a day time of 30000 gives 6000. Ranges are
            // inclusive at both ends and do not wrap, so a window across midnight needs two ranges
            // passed through times().
            long t = level.getDayTime() % 24000L;
            boolean ok = false;
            for (int[] r : timeRanges) if (t >= r[0] && t <= r[1]) { ok = true; break; }
            if (!ok) return false;
        }
        // Rain is tested at the block above the spot, whereas the clearOnly check below uses the
        // level-wide raining flag.
        if (rainOnly && !level.isRainingAt(pos.above())) return false;
        if (clearOnly && level.isRaining()) return false;
        if (gate != null) {
            // A null angler or a player that is not a ServerPlayer can never pass a gate.
            if (!(angler instanceof ServerPlayer sp)) return false;
            AdvancementHolder adv = level.getServer().getAdvancements().get(gate);
            // An advancement id unknown to the server also fails the entry.
            if (adv == null || !sp.getAdvancements().getOrStartProgress(adv).isDone()) return false;
        }
        return true;
    }

    public static Builder of(Supplier<Item> item, Habitat... habitats) {
        return new Builder(item, habitats);
    }

    public static class Builder {
        private final Supplier<Item> item;
        private final List<Habitat> habitats;
        private EnumSet<SeasonCompat.Season> seasons = null;
        private int[][] timeRanges = null;
        private boolean rainOnly = false, clearOnly = false;
        private int weight = 100;
        private boolean legendary = false;
        private ResourceLocation gate = null;

        Builder(Supplier<Item> item, Habitat... habitats) {
            this.item = item;
            this.habitats = List.of(habitats);
        }
        /**
         * Needs at least one season, or s[0] throws; repeating s[0] in the rest is harmless in a
         * set.
         */
        public Builder seasons(SeasonCompat.Season... s) { this.seasons = EnumSet.of(s[0], s); return this; }
        public Builder time(int start, int end) { this.timeRanges = new int[][]{{start, end}}; return this; }
        /**
         * Keeps the caller's array itself, not a copy.
         */
        public Builder times(int[]... ranges) { this.timeRanges = ranges; return this; }
        public Builder rain() { this.rainOnly = true; return this; }
        public Builder clear() { this.clearOnly = true; return this; }
        public Builder weight(int w) { this.weight = w; return this; }
        /**
         * Resets weight to 100, so a weight() call only takes effect if it comes after
         * legendary().
         */
        public Builder legendary() { this.legendary = true; this.weight = 100; return this; }
        public Builder gate(String advName) {
            // Gate ids always use the stardew_fishes namespace.
            this.gate = ResourceLocation.fromNamespaceAndPath("stardew_fishes", advName);
            return this;
        }
        public FishEntry build() {
            return new FishEntry(item, habitats, seasons, timeRanges,
                rainOnly, clearOnly, weight, legendary, gate);
        }
    }
}
