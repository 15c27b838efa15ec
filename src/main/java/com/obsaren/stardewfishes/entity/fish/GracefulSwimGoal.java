package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Unhurried swimming for free swimmers: glides toward random points inside water, easing its
 * velocity toward the wanted one instead of setting it.
 */
public class GracefulSwimGoal extends Goal {
    private static final int MAX_TICKS = 120;

    private final StardewFishEntity fish;
    private final double speed;
    private Vec3 destination;
    private int ticksLeft;

    public GracefulSwimGoal(StardewFishEntity fish, double speed) {
        this.fish = fish;
        this.speed = speed;
        setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return fish.isInWater() && fish.getTarget() == null && fish.getRandom().nextInt(reducedTickDelay(20)) == 0
                && (destination = pickDestination()) != null;
    }

    @Override
    public boolean canContinueToUse() {
        return fish.isInWater() && fish.getTarget() == null && ticksLeft > 0
                && fish.position().distanceToSqr(destination) > 1.0D;
    }

    @Override
    public void start() {
        ticksLeft = MAX_TICKS;
    }

    @Override
    public void stop() {
        destination = null;
    }

    @Override
    public void tick() {
        ticksLeft--;
        Vec3 toward = destination.subtract(fish.position());
        double dist = toward.length();
        if (dist < 1.0e-4D) return;
        // Blend 10 % of the wanted velocity (speed x 0.2 blocks a tick) into the current one.
        Vec3 wanted = toward.scale(speed * 0.2D / dist);
        fish.setDeltaMovement(fish.getDeltaMovement().scale(0.9D).add(wanted.scale(0.1D)));
        Vec3 vel = fish.getDeltaMovement();
        if (vel.horizontalDistanceSqr() > 1.0e-6D) {
            float yaw = (float) (Mth.atan2(vel.z, vel.x) * Mth.RAD_TO_DEG) - 90.0F;
            fish.setYRot(Mth.approachDegrees(fish.getYRot(), yaw, 4.0F));
            fish.yBodyRot = fish.getYRot();
        }
    }

    /** A point up to 10 blocks away sideways and 3 up or down whose block holds water, or null. */
    private Vec3 pickDestination() {
        RandomSource random = fish.getRandom();
        for (int i = 0; i < 10; i++) {
            Vec3 point = fish.position().add((random.nextDouble() - 0.5D) * 20.0D,
                    (random.nextDouble() - 0.5D) * 6.0D, (random.nextDouble() - 0.5D) * 20.0D);
            if (fish.level().getFluidState(BlockPos.containing(point)).is(FluidTags.WATER)) {
                return point;
            }
        }
        return null;
    }
}
