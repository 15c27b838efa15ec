// Stand-in for Minecraft's LeapAtTargetGoal (not the real class): a grounded mob hops at a target 2-4 blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;
    private LivingEntity target;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.isVehicle()) return false;
        target = mob.getTarget();
        if (target == null) return false;
        double d = mob.distanceToSqr(target);
        return d >= 4.0 && d <= 16.0 && mob.onGround() && mob.getRandom().nextInt(reducedTickDelay(5)) == 0;
    }

    @Override public boolean canContinueToUse() { return !mob.onGround(); }

    @Override
    public void start() {
        Vec3 d = mob.getDeltaMovement();
        Vec3 to = new Vec3(target.getX() - mob.getX(), 0.0, target.getZ() - mob.getZ());
        if (to.lengthSqr() > 1.0E-7) to = to.normalize().scale(0.4).add(d.scale(0.2));
        mob.setDeltaMovement(to.x, yd, to.z);
    }
}
