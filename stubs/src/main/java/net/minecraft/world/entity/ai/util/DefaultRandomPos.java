// Stand-in for Minecraft's DefaultRandomPos (not the real class): random reachable spot near a mob (water for swimmers, standable ground otherwise).
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

/**
 * Returns the first water or standable spot found in ten tries, unlike Minecraft, which keeps the
 * candidate the mob rates highest as a walk target and weighs path costs.
 */
public final class DefaultRandomPos {
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        boolean swimmer = mob.getNavigation() instanceof WaterBoundPathNavigation;
        return find(mob, horizontal, vertical, swimmer, null);
    }


    @Nullable
    public static Vec3 find(PathfinderMob mob, int horizontal, int vertical, boolean water, @Nullable Vec3 direction) {
        RandomSource r = mob.getRandom();
        Level level = mob.level();
        for (int i = 0; i < 10; i++) {
            int dx = r.nextInt(2 * horizontal + 1) - horizontal;
            int dy = r.nextInt(2 * vertical + 1) - vertical;
            int dz = r.nextInt(2 * horizontal + 1) - horizontal;
            if (direction != null && dx * direction.x + dz * direction.z < 0) {
                dx = -dx;
                dz = -dz;
            }
            BlockPos pos = mob.blockPosition().offset(dx, dy, dz);
            if (water) {
                if (level.getFluidState(pos).is(FluidTags.WATER)) return Vec3.atBottomCenterOf(pos);
            } else {
                for (int k = 0; k < vertical * 2 && !level.getBlockState(pos.below()).isSolid(); k++) pos = pos.below();
                if (level.getBlockState(pos.below()).isSolid() && !level.getBlockState(pos).isSolid()
                        && !level.getBlockState(pos.above()).isSolid()) return Vec3.atBottomCenterOf(pos);
            }
        }
        return null;
    }

    private DefaultRandomPos() {}
}
