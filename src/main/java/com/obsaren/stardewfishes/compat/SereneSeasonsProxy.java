package com.obsaren.stardewfishes.compat;

import net.minecraft.world.level.Level;

import sereneseasons.api.season.SeasonHelper;

/** Serene Seasons API 호출 전용. 이 클래스를 여기서만 참조하면, mod가 없을 때 클래스가 로드되지 않아 안전하게 격리된다. */
final class SereneSeasonsProxy {

    /**
     * Only reached through SeasonCompat after the load check. Maps to the mod's own enum so that
     * callers never see Serene Seasons types.
     */
    static SeasonCompat.Season getSeason(Level level) {
        return switch (SeasonHelper.getSeasonState(level).getSeason()) {
            case SPRING -> SeasonCompat.Season.SPRING;
            case SUMMER -> SeasonCompat.Season.SUMMER;
            case AUTUMN -> SeasonCompat.Season.AUTUMN;
            case WINTER -> SeasonCompat.Season.WINTER;
        };
    }

    private SereneSeasonsProxy() {
    }
}
