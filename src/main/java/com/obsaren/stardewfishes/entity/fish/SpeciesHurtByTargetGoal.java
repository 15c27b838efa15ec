package com.obsaren.stardewfishes.entity.fish;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

import org.jetbrains.annotations.Nullable;

/**
 * HurtByTargetGoal 확장. 공격당하면 같은 종과 파트너 종에게만 공격자를 알린다.
 * 길들여진 물고기는 반격하지 않는다.
 */
public class SpeciesHurtByTargetGoal extends HurtByTargetGoal {

    private final PathfinderMob self;
    @Nullable
    private final EntityType<?> partnerType;

    public SpeciesHurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        // Without a partner type only mobs of its own type are alerted.
        this(mob, null, toIgnoreDamage);
    }

    public SpeciesHurtByTargetGoal(PathfinderMob mob, @Nullable EntityType<?> partnerType,
                                   Class<?>... toIgnoreDamage) {
        super(mob, toIgnoreDamage);
        this.self = mob;
        this.partnerType = partnerType;
    }

    private boolean isTamedFish() {
        return self instanceof StardewFishEntity fish && fish.isTamed();
    }

    @Override
    public boolean canUse() {
        // Tamed fish neither start nor keep a retaliation target, even if hit.
        if (isTamedFish()) return false;
        return super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        if (isTamedFish()) return false;
        return super.canContinueToUse();
    }

    /**
     * 같은 종 또는 파트너 종인 주변 몹에게만 대상을 전달한다.
     */
    @Override
    protected void alertOther(Mob mob, LivingEntity target) {
        EntityType<?> otherType = mob.getType();
        // Alerts pass only to its own exact type or to the partner type; a null partner
        // matches nothing extra. Tamed fish are never alerted.
        if (otherType != self.getType() && otherType != partnerType) return;
        if (mob instanceof StardewFishEntity fish && fish.isTamed()) return;
        super.alertOther(mob, target);
    }

}
