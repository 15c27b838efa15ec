// Stand-in for Minecraft's Sensing (not the real class): per-tick cached line-of-sight checks of a mob.
package net.minecraft.world.entity.ai.sensing;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

/**
 * Samples about four points per block against solid blocks, where Minecraft raycasts block
 * collision shapes.
 */
public class Sensing {
    private final Mob mob;
    private final Map<Integer, Boolean> seen = new HashMap<>();

    public Sensing(Mob mob) { this.mob = mob; }

    public void tick() { seen.clear(); }

    public boolean hasLineOfSight(Entity other) { return seen.computeIfAbsent(other.getId(), id -> canSee(other)); }

    private boolean canSee(Entity other) {
        if (other.level() != mob.level()) return false;
        Vec3 from = mob.getEyePosition(), to = other.getEyePosition();
        double dist = from.distanceTo(to);
        if (dist > 128.0) return false;
        int steps = Math.max(1, (int) Math.ceil(dist * 4));
        for (int i = 1; i < steps; i++) {
            BlockPos pos = BlockPos.containing(from.lerp(to, (double) i / steps));
            if (mob.level().getBlockState(pos).isSolid()) return false;
        }
        return true;
    }
}
