package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * 용암을 헤엄치는 물고기 전용 "표면 체류" 보조 goal.
 * <p>용암 안에서 가끔(1/200) 발동해 위쪽의 첫 non-lava 위치로 목표 y 를 잡고
 * {@link StardewFishEntity#setSurfacing} 켠 채 천천히 상승, 180~219틱 동안 머문다.
 */
public class LavaSurfaceGoal extends Goal {
    /** 체류 시간 범위(틱). */
    private static final int MIN_HOLD_TICKS = 180;
    private static final int MAX_HOLD_TICKS = 220;
    /** 위로 몇 칸까지 스캔해서 non-lava를 찾을지. */
    private static final int MAX_SCAN_UP = 10;

    private final StardewFishEntity fish;
    private final double speedModifier;
    private int holdTicks = 0;
    /** 상승 목표 y — non-lava 블록 바닥 y + 0.4. */
    private double targetY;

    public LavaSurfaceGoal(StardewFishEntity fish, double speedModifier) {
        this.fish = fish;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!this.fish.isInLava()) return false;
        if (this.fish.getRandom().nextInt(200) != 0) return false;
        // The scan is repeated in start, because this result is not stored.
        return this.findSurfaceY() != null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.holdTicks > 0;
    }

    @Override
    public void start() {
        Double surfaceY = this.findSurfaceY();
        // The lava can change between canUse and start. holdTicks 0 then ends the goal at once.
        if (surfaceY == null) {
            this.holdTicks = 0;
            return;
        }
        // Aim 0.4 above the bottom of the first non-lava block.
        this.targetY = surfaceY + 0.4D;
        // nextInt(40) returns 0..39, so the hold lasts 180..219 ticks.
        this.holdTicks = MIN_HOLD_TICKS + this.fish.getRandom().nextInt(MAX_HOLD_TICKS - MIN_HOLD_TICKS);
        this.fish.setSurfacing(true);
    }

    @Override
    public void stop() {
        this.fish.setSurfacing(false);
        this.holdTicks = 0;
    }

    @Override
    public void tick() {
        this.holdTicks--;
        double dy = this.targetY - this.fish.getY();
        Vec3 delta = this.fish.getDeltaMovement();
        double newY;
        // Within 0.05 of the target, vertical speed is zeroed, so the fish holds still instead of
        // bobbing.
        if (Math.abs(dy) < 0.05D) {
            newY = 0.0D;
        } else {
            // For example, dy = 2 gives 0.12, clamped to 0.05. Old vertical speed is damped to 30%
            // each tick.
            double wantedY = Mth.clamp(dy * 0.06D, -0.05D, 0.05D);
            newY = delta.y * 0.3D + wantedY;
        }
        this.fish.setDeltaMovement(delta.x * 0.7D, newY, delta.z * 0.7D);
        // Look straight up while surfacing.
        this.fish.getLookControl().setLookAt(this.fish.getX(), this.fish.getY() + 8.0D, this.fish.getZ());
    }

    /**
     * 현재 블록부터 위로 MAX_SCAN_UP 칸까지 훑어 첫 non-lava 블록의 y를 반환. 없으면 null.
     */
    private Double findSurfaceY() {
        BlockPos base = this.fish.blockPosition();
        // i = 0 checks the fish's own block, so a fish touching lava while its block holds none
        // returns its own y.
        for (int i = 0; i < MAX_SCAN_UP; i++) {
            BlockPos check = base.above(i);
            FluidState state = this.fish.level().getFluidState(check);
            if (!state.is(FluidTags.LAVA)) {
                return (double) check.getY();
            }
        }
        return null;
    }
}
