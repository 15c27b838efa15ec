// Stand-in for Serene Seasons' SeasonTime (not the real class): season state computed from ticks into the cycle.
package sereneseasons.season;

import sereneseasons.api.season.*;

public record SeasonTime(int getSeasonCycleTicks) implements ISeasonState {
    public static final int DAY_TICKS = 24000, SUB_SEASON_DAYS = 8;

    @Override public int getSeasonCycleTicks() { return getSeasonCycleTicks; }
    @Override public int getSubSeasonDuration() { return DAY_TICKS * SUB_SEASON_DAYS; }
    @Override public int getCycleDuration() { return getSubSeasonDuration() * Season.SubSeason.values().length; }
    @Override public Season.SubSeason getSubSeason() { return Season.SubSeason.values()[getSeasonCycleTicks / getSubSeasonDuration()]; }
    @Override public Season getSeason() { return getSubSeason().getSeason(); }
}
