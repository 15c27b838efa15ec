// Stand-in for Minecraft's AmphibiousPathNavigation (not the real class): walks on land and swims (3D) in water.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class AmphibiousPathNavigation extends PathNavigation {
    public AmphibiousPathNavigation(PathfinderMob mob, Level level) {
        super(mob, level);
    }
}
