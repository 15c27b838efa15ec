// Stand-in for Minecraft's HurtByTargetGoal (not the real class): targets whoever last hurt the mob; can alert nearby mobs of its class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;
    @Nullable private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // Has no universal-anger check, unlike Minecraft, which refuses a player attacker while
        // that game rule is on.
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
        return canAttack(attacker) || mob.canAttack(attacker);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        targetMob = mob.getTarget();
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) alertOthers();
        super.start();
    }

    protected void alertOthers() {
        double range = getFollowDistance();
        AABB box = new AABB(mob.getX(), mob.getY(), mob.getZ(), mob.getX() + 1, mob.getY() + 1, mob.getZ() + 1).inflate(range, 10.0, range);
        // Takes spectators too and skips no tame mob with another owner, unlike Minecraft's
        // search.
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), box, e -> true)) {
            if (other == mob || other.getTarget() != null || mob.getLastHurtByMob() == null || other.isAlliedTo(mob.getLastHurtByMob())) continue;
            boolean ignored = false;
            if (toIgnoreAlert != null) for (Class<?> c : toIgnoreAlert) if (c == other.getClass()) ignored = true;
            if (!ignored) alertOther(other, mob.getLastHurtByMob());
        }
    }

    protected void alertOther(Mob mob, LivingEntity target) { mob.setTarget(target); }
}
