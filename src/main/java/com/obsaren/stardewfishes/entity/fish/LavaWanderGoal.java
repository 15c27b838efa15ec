package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * 용암을 헤엄치는 물고기 전용 wander 보조 goal.
 * <p>용암 안에 있고 표면 체류 중이 아닐 때, 경로 전체가 용암인 무작위 3D 목표로
 * 속도를 직접 조절하며 부드럽게 이동한다.
 */
public class LavaWanderGoal extends Goal {
    /** x/z 반경 — ±8 이내 랜덤 target. */
    private static final double SEARCH_RADIUS_XZ = 8.0D;
    /** ±y 반경. */
    private static final double SEARCH_RADIUS_Y = 4.0D;
    /** 한 target 을 쫓는 최대 틱(약 5초). */
    private static final int MAX_TICKS_PER_TARGET = 100;

    private final StardewFishEntity fish;
    private final double speed;
    private Vec3 target;
    private int ticksLeft;

    public LavaWanderGoal(StardewFishEntity fish, double speed) {
        this.fish = fish;
        this.speed = speed;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return this.fish.isInLava() && !this.fish.isSurfacing()
                && this.fish.getRandom().nextInt(reducedTickDelay(10)) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        // Stops within 0.6 blocks of the target (0.36 squared), after 100 ticks, or on leaving
        // lava or starting to surface.
        return this.fish.isInLava() && !this.fish.isSurfacing() && this.target != null && this.ticksLeft > 0
                && this.fish.position().distanceToSqr(this.target) > 0.36D;
    }

    @Override
    public void start() {
        // findTarget never returns null. If it returns the current position, the distance check
        // ends the goal at once.
        this.target = findTarget();
        this.ticksLeft = MAX_TICKS_PER_TARGET;
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void tick() {
        if (this.target == null) return;
        this.ticksLeft--;
        Vec3 toTarget = this.target.subtract(this.fish.position());
        double dist = toTarget.length();
        if (dist < 1.0e-4D) return;
        // 기존 속도를 대부분 유지(x0.8)하면서 target 방향으로 부드럽게 보정.
        Vec3 wanted = toTarget.scale(this.speed / dist);
        this.fish.setDeltaMovement(this.fish.getDeltaMovement().scale(0.8D).add(wanted.scale(0.2D)));
        Vec3 vel = this.fish.getDeltaMovement();
        if (vel.horizontalDistanceSqr() > 1.0e-5D) {
            // atan2(z, x) in degrees minus 90 gives Minecraft yaw. The turn is capped at 10
            // degrees per tick.
            float targetYRot = (float) (Mth.atan2(vel.z, vel.x) * (180.0D / Math.PI)) - 90.0F;
            this.fish.setYRot(Mth.approachDegrees(this.fish.getYRot(), targetYRot, 10.0F));
        }
    }

    /** x/z ±8, y ±4 랜덤 후보 중 경로 전체가 용암인 것을 반환. 8번 실패하면 현재 위치. */
    private Vec3 findTarget() {
        RandomSource random = this.fish.getRandom();
        Vec3 origin = this.fish.position();
        for (int i = 0; i < 8; i++) {
            double dx = (random.nextDouble() * 2.0D - 1.0D) * SEARCH_RADIUS_XZ;
            double dy = (random.nextDouble() * 2.0D - 1.0D) * SEARCH_RADIUS_Y;
            double dz = (random.nextDouble() * 2.0D - 1.0D) * SEARCH_RADIUS_XZ;
            Vec3 candidate = origin.add(dx, dy, dz);
            if (isAllLava(origin, candidate)) {
                return candidate;
            }
        }
        return origin;
    }

    /** from 에서 to 까지 약 1블록 간격으로 샘플링해 모든 지점이 용암일 때만 true. */
    private boolean isAllLava(Vec3 from, Vec3 to) {
        double dist = from.distanceTo(to);
        // ceil(dist) steps, e.g. 5.3 blocks gives 6 steps and 7 points including both ends. The
        // minimum of 1 avoids dividing by zero when the distance is 0.
        int samples = Math.max(1, (int) Math.ceil(dist));
        for (int i = 0; i <= samples; i++) {
            Vec3 point = from.lerp(to, (double) i / samples);
            if (!this.fish.level().getFluidState(BlockPos.containing(point)).is(FluidTags.LAVA)) {
                return false;
            }
        }
        return true;
    }
}
