// Stand-in for Serene Seasons' SeasonSavedData (not the real class): the season clock of one level; it runs with the level's game time.
package sereneseasons.season;

import net.minecraft.world.level.*;
import sereneseasons.api.season.*;
import java.util.*;


public final class SeasonSavedData {
    private static final Map<Level, SeasonSavedData> BY_LEVEL = new WeakHashMap<>();

    public int seasonCycleTicks;
    private long setAtGameTime;

    public static synchronized SeasonSavedData get(Level level) {
        return BY_LEVEL.computeIfAbsent(level, l -> {
            SeasonSavedData d = new SeasonSavedData();
            d.setAtGameTime = l.getGameTime();
            return d;
        });
    }

    public int getSeasonCycleTicks(Level level) {
        long cycle = new SeasonTime(0).getCycleDuration();
        return (int) Math.floorMod(seasonCycleTicks + level.getGameTime() - setAtGameTime, cycle);
    }

    public void setSubSeason(Level level, Season.SubSeason subSeason) {
        seasonCycleTicks = subSeason.ordinal() * new SeasonTime(0).getSubSeasonDuration();
        setAtGameTime = level.getGameTime();
    }
}
