// Stand-in for Minecraft's RandomSwimmingGoal (not the real class): random stroll to a water spot.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.util.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Nullable
    @Override
    protected Vec3 getPosition() { return DefaultRandomPos.find(mob, 10, 7, true, null); }
}
