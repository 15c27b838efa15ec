// Stand-in for Minecraft's PathNavigation (not the real class): straight-line travel to a goal point through the mob's MoveControl.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

/**
 * Steers straight at the goal through the mob's MoveControl each tick, unlike Minecraft's
 * PathNavigation, which plans a block path and whose moveTo returns false when no path is found;
 * here both moveTo methods always return true.
 */
public abstract class PathNavigation {
    private static final int STUCK_TICKS = 100;
    protected final Mob mob;
    protected final Level level;
    @Nullable protected Vec3 target;
    @Nullable protected Entity targetEntity;
    protected double speedModifier;
    private int stuckTicks;
    private Vec3 lastPos = Vec3.ZERO;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    protected boolean is3d() { return mob.isInWater() || mob.isInLava(); }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        stuckTicks = 0;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
        targetEntity = entity;
        return true;
    }

    public void stop() {
        target = null;
        targetEntity = null;
    }

    public boolean isDone() { return target == null; }
    public boolean isInProgress() { return target != null; }

    public void tick() {
        if (target == null) return;
        if (targetEntity != null) {
            if (targetEntity.isRemoved()) {
                stop();
                return;
            }
            target = targetEntity.position();
        }
        double dx = target.x - mob.getX(), dy = target.y - mob.getY(), dz = target.z - mob.getZ();
        double reach = Math.max(0.5, mob.getBbWidth() * 0.75);
        boolean arrived = is3d() ? dx * dx + dy * dy + dz * dz < reach * reach : dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.5;
        if (arrived && targetEntity == null) {
            stop();
            return;
        }
        if (mob.position().distanceToSqr(lastPos) < 1.0E-4) {
            if (++stuckTicks > STUCK_TICKS) {
                stop();
                return;
            }
        } else {
            stuckTicks = 0;
        }
        lastPos = mob.position();
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }
}
