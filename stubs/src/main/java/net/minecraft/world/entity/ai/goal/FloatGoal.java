// Stand-in for Minecraft's FloatGoal (not the real class): keeps a mob at the surface by jumping while in water or lava.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override public boolean canUse() { return mob.isInWater() || mob.isInLava(); }
    @Override public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (mob.getRandom().nextFloat() < 0.8F) mob.getJumpControl().jump();
    }
}
