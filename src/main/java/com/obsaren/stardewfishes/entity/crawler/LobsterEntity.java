/*
 * Lobster variant of the crawler base: a lower leap-at-target goal runs ahead of the inherited
 * melee attack, and the voice pitch is doubled.
 */
package com.obsaren.stardewfishes.entity.crawler;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** 바닷가재 — 짧은 도약 공격과 높은 목소리만 추가. */
public class LobsterEntity extends CrawlerEntity {

    public LobsterEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * The base registerGoals calls this before adding its own goals, so this leap at priority 1
     * outranks melee at priority 2.
     */
    @Override
    protected void addExtraGoals() {
        // 게(0.5)보다 낮은 도약.
        this.goalSelector.addGoal(1, new LeapAtTargetGoal(this, 0.3F));
    }

    @Override
    public float getVoicePitch() {
        // This is the same doubling as the crab, so both use higher-pitched versions of the
        // borrowed turtle hurt and death sounds.
        return super.getVoicePitch() * 2.0F;
    }
}
