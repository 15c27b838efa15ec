package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * 물고기 군집 모이기 goal.
 * 주변의 같은 EntityType 물고기들의 무게중심(centroid) 쪽으로 이동하고, 너무 가까우면 비켜서 겹침을 피한다.
 *
 * 동작:
 * - 네비게이션이 멈춰있을 때(isDone)만 가끔(1/10) 목표 계산.
 * - 탐색 반경 8블록 내 같은 종이 있으면 centroid 쪽으로(최대 4블록) + 약간의 jitter.
 *   없거나 목표가 유체 밖이면 무작위 wander(±10블록).
 * - 가장 가까운 개체가 1.3블록 미만이면 반대 방향으로 2블록 이동.
 * - 목표 위치가 유체(FluidState)가 아니면 버림.
 */
public class FishSchoolGoal extends Goal {
    /** 같은 종 탐색 반경. */
    private static final double SEARCH_RADIUS = 8.0D;
    /** 너무 가깝다고 보는 거리(블록). */
    private static final double TOO_CLOSE = 1.3D;
    /** centroid 쪽으로 끌어당기는 최대 거리. */
    private static final double MAX_PULL = 4.0D;
    /** 대상 못 찾을때의 기본 wander 범위. */
    private static final double WANDER_RANGE = 10.0D;

    private final StardewFishEntity fish;
    private final double speedModifier;

    public FishSchoolGoal(StardewFishEntity fish, double speedModifier) {
        this.fish = fish;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    /** 네비게이션이 멈춰있을 때만, 가끔(1/10) 시도. */
    @Override
    public boolean canUse() {
        // isDone keeps this goal from cutting into a path that is already running.
        return fish.getNavigation().isDone() && fish.getRandom().nextInt(10) == 0;
    }

    /** 현재 경로가 끝날 때까지 유지. */
    @Override
    public boolean canContinueToUse() {
        return this.fish.getNavigation().isInProgress();
    }

    @Override
    public void start() {
        Vec3 target = this.findTarget();
        if (target != null) {
            // A null target means no fluid spot was found. Navigation never starts and the goal
            // ends on the next check.
            this.fish.getNavigation().moveTo(target.x, target.y, target.z, this.speedModifier);
        }
    }

    /** 같은 종이 있으면 centroid 방향/겹침 회피, 없으면 wander. */
    private Vec3 findTarget() {
        // The query box is a cube, so corner fish up to about 8·√3 blocks away also count.
        // Comparing EntityType keeps other species out.
        List<StardewFishEntity> sameType = this.fish.level().getEntitiesOfClass(
                StardewFishEntity.class,
                this.fish.getBoundingBox().inflate(SEARCH_RADIUS),
                other -> other != this.fish && other.isAlive() && other.getType() == this.fish.getType());
        if (sameType.isEmpty()) {
            return this.wanderTarget();
        }
        // 자신을 제외한 같은 종들의 중심 + 가장 가까운 개체
        Vec3 sum = Vec3.ZERO;
        StardewFishEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (StardewFishEntity other : sameType) {
            sum = sum.add(other.position());
            double d = other.distanceToSqr(this.fish);
            if (d < nearestDist) { nearestDist = d; nearest = other; }
        }
        // The isEmpty check above guarantees size is at least 1, so this never divides by zero.
        Vec3 centroid = sum.scale(1.0D / sameType.size());
        RandomSource r = this.fish.getRandom();

        // Squared distances are compared: 1.3² = 1.69.
        if (nearest != null && nearestDist < TOO_CLOSE * TOO_CLOSE) {
            // 너무 가까우면 가장 가까운 개체의 반대 방향으로 이동
            Vec3 away = this.fish.position().subtract(nearest.position());
            // Fish at almost the same spot would normalize a near-zero vector, so a random
            // horizontal direction is used instead.
            if (away.lengthSqr() < 1.0e-4D) {
                away = new Vec3(r.nextDouble() - 0.5D, 0.0D, r.nextDouble() - 0.5D);
            }
            Vec3 push = away.normalize().scale(2.0D);
            return this.validOrNull(this.fish.position().add(push));
        }
        // centroid 쪽으로(최대 MAX_PULL까지) + 작은 jitter (x/z ±2, y ±1)
        Vec3 toward = centroid.subtract(this.fish.position());
        // For example, a centroid 10 blocks away is cut to a 4-block step in the same direction.
        if (toward.lengthSqr() > MAX_PULL * MAX_PULL) {
            toward = toward.normalize().scale(MAX_PULL);
        }
        Vec3 jitter = new Vec3((r.nextDouble() * 2.0D - 1.0D) * 2.0D,
                (r.nextDouble() * 2.0D - 1.0D),
                (r.nextDouble() * 2.0D - 1.0D) * 2.0D);
        Vec3 target = this.fish.position().add(toward).add(jitter);
        Vec3 valid = this.validOrNull(target);
        return valid != null ? valid : this.wanderTarget();
    }

    /** 유체 안의 무작위 wander 좌표(±WANDER_RANGE, y ±4). 5번 시도해서 못 찾으면 null. */
    private Vec3 wanderTarget() {
        RandomSource r = this.fish.getRandom();
        for (int i = 0; i < 5; i++) {
            double dx = (r.nextDouble() * 2.0D - 1.0D) * WANDER_RANGE;
            double dz = (r.nextDouble() * 2.0D - 1.0D) * WANDER_RANGE;
            double dy = (r.nextDouble() * 2.0D - 1.0D) * 4.0D;
            Vec3 t = this.validOrNull(this.fish.position().add(dx, dy, dz));
            if (t != null) return t;
        }
        return null;
    }

    /** 대상 좌표의 블록에 유체가 없으면 null. 물/용암 모두 통과. */
    private Vec3 validOrNull(Vec3 target) {
        // BlockPos.containing floors each coordinate. Any non-empty fluid, lava included, passes.
        return this.fish.level().getFluidState(BlockPos.containing(target)).isEmpty() ? null : target;
    }
}
