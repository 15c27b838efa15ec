// Stand-in for Serene Seasons' SeasonHelper (not the real class): reads a level's season state.
package sereneseasons.api.season;

import net.minecraft.world.level.*;
import sereneseasons.season.*;

public final class SeasonHelper {
    private SeasonHelper() {}

    public static ISeasonState getSeasonState(Level level) {
        return new SeasonTime(SeasonSavedData.get(level).getSeasonCycleTicks(level));
    }
}
