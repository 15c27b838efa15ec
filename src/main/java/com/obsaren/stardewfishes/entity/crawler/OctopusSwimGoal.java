/*
 * Runs occasional free-swimming bursts for an octopus that is in water. canUse counts a random
 * cooldown down and allows the goal once it reaches zero. start then rolls a swim duration, halts
 * pathfinding, sets the entity's free-swimming flag and picks a first target. Each tick pushes
 * velocity toward the current target and turns the body to match the motion. stop clears the flag
 * and rolls a new cooldown, so the bursts repeat.
 */
package com.obsaren.stardewfishes.entity.crawler;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class OctopusSwimGoal extends Goal {

    private final OctopusEntity octopus;
    private int cooldown;
    private int swimTicks;
    private Vec3 swimTarget = Vec3.ZERO;

    public OctopusSwimGoal(OctopusEntity octopus) {
        this.octopus = octopus;
        // The cooldown starts randomised, so octopuses spawned together do not all start swimming
        // on the same tick.
        this.cooldown = randomCooldown();
        setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    // 다음 부유 사이클까지의 대기 틱 (10~25초).
    private int randomCooldown() {
        // Yields 200 to 499 ticks.
        return 200 + octopus.getRandom().nextInt(300);
    }

    @Override
    public boolean canUse() {
        if (!octopus.isInWater()) {
            return false;
        }
        // The cooldown only goes down when canUse is polled while the octopus is in water, because
        // the water check returns first; out of water the countdown pauses.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return swimTicks > 0 && octopus.isInWater();
    }

    @Override
    public void start() {
        // Yields 120 to 279 ticks, which canContinueToUse counts down through tick.
        swimTicks = 120 + octopus.getRandom().nextInt(160); // 6~14초간 부유
        // Stopping the path lets the manual velocity changes in tick take over from path
        // following.
        octopus.getNavigation().stop();
        octopus.setFreeSwimming(true);
        pickNewTarget();
    }

    @Override
    public void stop() {
        octopus.setFreeSwimming(false);
        cooldown = randomCooldown();
        // Zeroing this keeps canContinueToUse false until start sets a new duration.
        swimTicks = 0;
    }

    @Override
    public void tick() {
        swimTicks--;

        // 목표 지점 근처에 도달했으면 새 목표 선정.
        if (octopus.position().distanceToSqr(swimTarget) < 1.0) {
            pickNewTarget();
        }

        // 목표 방향으로 아주 약한 가속.
        Vec3 toTarget = swimTarget.subtract(octopus.position());
        double dist = toTarget.length();
        if (dist > 1.0E-4) {
            // Scaling by 0.04 / dist gives a push of fixed length 0.04 at any distance, for
            // example toTarget (3, 0, 4) with dist 5 becomes (0.024, 0, 0.032); the dist guard
            // avoids dividing by almost zero when already on target.
            Vec3 accel = toTarget.scale(0.04 / dist);
            octopus.setDeltaMovement(octopus.getDeltaMovement().add(accel));
        }

        Vec3 movement = octopus.getDeltaMovement();
        // Below this horizontal speed the angle is unstable, so yaw is left unchanged while nearly
        // still.
        if (movement.horizontalDistanceSqr() > 1.0E-6) {
            // Converts the heading to Minecraft yaw: motion along +z gives atan2 = 90°, minus 90
            // makes yaw 0.
            float yaw = (float) (Mth.atan2(movement.z, movement.x) * (180.0 / Math.PI)) - 90.0F;
            octopus.setYRot(yaw);
            octopus.setYHeadRot(yaw);
        }
    }

    // 현재 위치 기준 사방 반경에서 랜덤으로 유영 목표를 고른다.
    private void pickNewTarget() {
        RandomSource rand = octopus.getRandom();
        double dx = (rand.nextDouble() - 0.5) * 10.0;
        // dx and dz fall in -5 to 5, and dy in -0.6 to 5.4, so targets mostly lie above the
        // octopus.
        double dy = (rand.nextDouble() - 0.1) * 6.0;
        double dz = (rand.nextDouble() - 0.5) * 10.0;
        swimTarget = octopus.position().add(dx, dy, dz);
    }
}
