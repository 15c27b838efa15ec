// Stand-in for Minecraft's TargetGoal (not the real class): keeps a target while it is alive, in follow range and (if required) seen recently.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import org.jetbrains.annotations.*;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null) target = targetMob;
        // Keeps a target on the mob's own team, unlike Minecraft, which drops it here.
        if (target == null || !mob.canAttack(target)) return false;
        double range = getFollowDistance();
        if (mob.distanceToSqr(target) > range * range) return false;
        if (mustSee) {
            if (mob.getSensing().hasLineOfSight(target)) unseenTicks = 0;
            else if (++unseenTicks > reducedTickDelay(unseenMemoryTicks)) return false;
        }
        mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    /**
     * Does not reject a target outside the mob's home restriction, unlike Minecraft.
     */
    protected boolean canAttack(@Nullable LivingEntity target) {
        return target != null && mob.canAttack(target) && (!mustSee || mob.getSensing().hasLineOfSight(target));
    }

    @Override public void start() { unseenTicks = 0; }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }

    public TargetGoal setUnseenMemoryTicks(int ticks) {
        unseenMemoryTicks = ticks;
        return this;
    }
}
