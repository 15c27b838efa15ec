/*
 * Crab variant of the crawler base: it adds a leap-at-target goal ahead of the inherited melee and
 * stroll goals, and it doubles the voice pitch.
 */
package com.obsaren.stardewfishes.entity.crawler;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** 게 — 갑각류 틀에 도약 공격과 높은 목소리만 추가. */
public class CrabEntity extends CrawlerEntity {

    public CrabEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void addExtraGoals() {
        // Priority 1 puts this goal ahead of the base melee goal at 2. The value 0.5 is the
        // vertical leap strength, higher than the lobster's 0.3.
        this.goalSelector.addGoal(1, new LeapAtTargetGoal(this, 0.5F));
    }

    @Override
    public float getVoicePitch() {
        // Doubling the inherited pitch (for example, 1.0 becomes 2.0) raises the borrowed turtle
        // hurt and death sounds.
        return super.getVoicePitch() * 2.0F;
    }
}
