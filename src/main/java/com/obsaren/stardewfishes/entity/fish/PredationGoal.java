/*
 * Picks the closest visible prey within a box around the fish and sets it as the fish's attack
 * target. The goal then holds only while that same target stays alive and assigned. canUse stores
 * the chosen entity in foundTarget, and start copies it into the fish's target. stop clears the
 * target only if it is still the one this goal set, so a target assigned elsewhere is left alone.
 */
package com.obsaren.stardewfishes.entity.fish;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.phys.AABB;

/**
 * 대형 어종이 사용하는 자연 포식 AI.
 *
 * <p>주변에서 시야에 보이는 먹이(길들이지 않은 먹이 어종, 대구, 열대어) 중
 * 가장 가까운 대상을 찾아 공격 대상으로 지정한다.</p>
 *
 * <p>interval: 매 틱 1/interval 확률로 탐색한다.</p>
 */
public class PredationGoal extends Goal {
    private static final double SEARCH_RADIUS = 10.0;
    private final StardewFishEntity fish;
    private final int interval;
    private final Set<String> preySpecies;

    private LivingEntity foundTarget;

    public PredationGoal(StardewFishEntity fish, int interval, Set<String> preySpecies) {
        this.fish = fish;
        this.interval = interval;
        this.preySpecies = preySpecies;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (fish.getTarget() != null) return false;
        // One chance in interval per check: with interval 20 a search runs on about 5% of checks,
        // which keeps the entity query off most ticks.
        if (fish.getRandom().nextInt(interval) != 0) return false;
        foundTarget = findPrey();
        return foundTarget != null;
    }

    @Override
    public void start() {
        fish.setTarget(foundTarget);
    }

    @Override
    public boolean canContinueToUse() {
        return foundTarget != null
                && foundTarget.isAlive()
                && fish.getTarget() == foundTarget;
    }

    @Override
    public void stop() {
        if (fish.getTarget() == foundTarget) {
            fish.setTarget(null);
        }
        foundTarget = null;
    }

    private LivingEntity findPrey() {
        AABB box = fish.getBoundingBox().inflate(SEARCH_RADIUS);
        List<LivingEntity> candidates = fish.level().getEntitiesOfClass(
                LivingEntity.class, box,
                e -> e.isAlive()
                        && isPrey(e)
                        && fish.hasLineOfSight(e));
        if (candidates.isEmpty()) return null;
        // Sorting by squared distance finds the nearest without square roots; the search box is a
        // cube, so prey near its corners can lie farther than 10 blocks.
        candidates.sort(Comparator.comparingDouble(fish::distanceToSqr));
        return candidates.get(0);
    }

    private boolean isPrey(LivingEntity e) {
        if (e instanceof StardewFishEntity other) {
            return !other.isTamed() && preySpecies.contains(other.speciesName());
        }
        // Cod and tropical fish count as prey whatever the species set holds.
        return e instanceof Cod
                || e instanceof TropicalFish;
    }
}
