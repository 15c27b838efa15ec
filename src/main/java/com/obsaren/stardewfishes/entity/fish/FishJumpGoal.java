package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * One-shot leap for an unridden fish in water with no target. It fires only when open surface lies
 * within two blocks above.
 */
public class FishJumpGoal extends Goal {

    private static final int MAX_SURFACE_DEPTH = 2;

    private final StardewFishEntity fish;
    private final int interval;
    private final double horizontalBoost;
    private final double verticalBoost;

    public FishJumpGoal(StardewFishEntity fish, int interval, double horizontalBoost, double verticalBoost) {
        this.fish = fish;
        this.interval = interval;
        this.horizontalBoost = horizontalBoost;
        this.verticalBoost = verticalBoost;
        setFlags(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (this.fish.isVehicle()) {
            return false;
        }
        // 타겟이 있으면(공격 중) 점프하지 않음.
        if (this.fish.getTarget() != null) {
            return false;
        }

        if (!this.fish.isInWater()) {
            return false;
        }

        // reducedTickDelay fits the odds to how often this goal is polled. interval must be at
        // least 1, or nextInt rejects a zero bound.
        if (this.fish.getRandom().nextInt(reducedTickDelay(this.interval)) != 0) {
            return false;
        }

        return canBreach();
    }

    @Override
    public boolean canContinueToUse() {
        // 단발 점프 — 시작 시에만 가속을 준다.
        return false;
    }

    @Override
    public void start() {
        // 바라보는 방향의 수평 성분 + 위 성분을 현재 속도에 더한다.
        Vec3 look = this.fish.getLookAngle();
        // Only x and z of the look are used. A fish looking straight down still gets the full
        // upward boost, but little forward push.
        Vec3 boost = new Vec3(
                look.x * this.horizontalBoost,
                this.verticalBoost,
                look.z * this.horizontalBoost
        );
        this.fish.setDeltaMovement(this.fish.getDeltaMovement().add(boost));
        // 점프 시작을 엔티티에 알림.
        this.fish.beginJump();
        // 점프 효과음.
        if (this.fish.level() instanceof ServerLevel server) {
            server.playSound(null, this.fish.getX(), this.fish.getY(), this.fish.getZ(),
                    SoundEvents.DOLPHIN_JUMP, SoundSource.NEUTRAL, 0.8F,
                    0.9F + this.fish.getRandom().nextFloat() * 0.2F);
        }
    }

    private boolean canBreach() {
        BlockPos base = this.fish.blockPosition();
        // Scans 1 and 2 blocks above. Example: fish at y with water at y+1 and air at y+2. Then
        // y+2 and y+3 must be non-solid. Water all the way up fails.
        for (int i = 1; i <= MAX_SURFACE_DEPTH; i++) {
            BlockPos check = base.above(i);
            FluidState fluid = this.fish.level().getFluidState(check);
            if (fluid.isEmpty()) {
                // 수면 위 첫 빈 칸과 그 위 칸이 고체가 아니어야 도약 가능.
                return !this.fish.level().getBlockState(check).isSolid()
                        && !this.fish.level().getBlockState(check.above()).isSolid();
            }
            // Any other fluid, such as lava, blocks the leap.
            if (!fluid.is(FluidTags.WATER)) {
                return false;
            }
        }
        return false;
    }
}
