package com.obsaren.stardewfishes.entity.crawler;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** 가재 — 별도 행동 없이 갑각류 틀만 사용. */
public class CrayfishEntity extends CrawlerEntity {

    /**
     * No extra goals, so it has only the base melee, stroll and retaliation.
     */
    public CrayfishEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }
}
