package com.obsaren.stardewfishes.compat;

import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/**
 * Serene Seasons 연동 게이트. mod가 없으면 {@link SereneSeasonsProxy}를 건드리지 않는다
 * ({@code SeasonHelper}가 로드되면 NoClassDefFoundError).
 */
public final class SeasonCompat {

    public enum Season { SPRING, SUMMER, AUTUMN, WINTER }

    public static final boolean SERENE_SEASONS_LOADED = ModList.get().isLoaded("sereneseasons");

    /** Serene Seasons가 로드되지 않았으면 null. */
    public static Season getSeason(Level level) {
        // Returning early keeps the proxy, and with it SeasonHelper, from ever loading when Serene
        // Seasons is absent.
        if (!SERENE_SEASONS_LOADED) return null;
        return SereneSeasonsProxy.getSeason(level);
    }

    private SeasonCompat() {
    }
}
