// Stand-in for Minecraft's WaterBoundPathNavigation (not the real class): navigation for swimmers, always three-dimensional.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override protected boolean is3d() { return true; }
}
