// Stand-in for Serene Seasons' ISeasonState (not the real class): where a level is in the season cycle.
package sereneseasons.api.season;

public interface ISeasonState {
    int getSubSeasonDuration();
    int getCycleDuration();
    int getSeasonCycleTicks();
    Season.SubSeason getSubSeason();
    Season getSeason();
}
