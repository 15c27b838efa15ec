/*
 * Shared base for crawling crustaceans. It gives them amphibious pathfinding, no drowning,
 * width-based experience, per-type loot tables, turtle sounds and no breeding. registerGoals calls
 * the addExtraGoals hook first and then adds melee, stroll and retaliation goals, so a subclass
 * only supplies its extra behaviour. The GeckoLib controller named "main" picks walk or idle each
 * frame from horizontal speed. doHurtTarget fires that controller's triggerable attack clip only
 * when a hit lands.
 */
package com.obsaren.stardewfishes.entity.crawler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** 게·가재처럼 기어다니는 갑각류용 상위 틀. 자식은 {@link #addExtraGoals()}로 행동을 더함. */
public abstract class CrawlerEntity extends Animal implements GeoEntity {

    /**
     * Idle and walk loop and are chosen by the controller each frame, while attack plays once when
     * it is triggered by name.
     */
    protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    protected static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    /**
     * There is one cache per entity instance, handed to GeckoLib through
     * getAnimatableInstanceCache to hold this entity's animation state.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    protected CrawlerEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** 갑각류 기본 스탯. */
    public static AttributeSupplier.Builder createAttributes() {
        // Gives 12 health, 2 attack damage, 0.22 speed and a 16-block follow range on top of the
        // default mob attributes. A subclass may supply its own builder instead.
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 12.0D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D)
                .add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    // 물과 땅 모두 길찾기.
    @Override
    protected PathNavigation createNavigation(Level level) {
        // Amphibious navigation lets paths cross both water and land, so strolling and chasing can
        // lead into or out of water.
        return new AmphibiousPathNavigation(this, level);
    }

    // 물속에서도 익사하지 않음.
    @Override
    public boolean canDrownInFluidType(FluidType fluid) {
        return false;
    }

    @Override
    protected void registerGoals() {
        // The hook runs before the shared goals are added. A subclass goal at priority 1 therefore
        // outranks melee at 2 and stroll at 3.
        this.addExtraGoals();
        // The true flag keeps the chase going even when the target is out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(3, new RandomStrollGoal(this, 1.0D));
        // Whoever hurts this mob becomes its target, and setAlertOthers makes nearby mobs of the
        // same type join in.
        this.targetSelector.addGoal(0, new HurtByTargetGoal(this).setAlertOthers());
    }

    /** 기본은 추가 골 없음. 자식이 특수 행동(예: 게의 도약)을 넣을 때 오버라이드. */
    protected void addExtraGoals() {}

    // 폭이 넓을수록 경험치가 많음(작으면 1, 그 외 2~5).
    @Override
    protected int getBaseExperienceReward() {
        // Width below 0.5 gives 1. Otherwise width maps linearly to 2 through 5: width 0.95 gives
        // t = 0.45 / 0.9 = 0.5, so 2 + 1.5 = 3.5 rounds to 4, and any width of 1.4 or more is
        // clamped to 5.
        float w = this.getBbWidth();
        if (w < 0.5F) return 1;
        float t = Mth.clamp((w - 0.5F) / 0.9F, 0.0F, 1.0F);
        return Math.round(2.0F + t * 3.0F);
    }

    @Override
    protected ResourceKey<LootTable> getDefaultLootTable() {
        // The key is built from the registered type id, so an id ns:crab maps to ns:entity/crab.
        // Each subclass gets its own table without overriding this method.
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this.getType());
        return ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entity/" + id.getPath()));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The clip is triggered only after a successful hit, so missed or cancelled attacks play
        // no attack animation.
        boolean hit = super.doHurtTarget(target);
        if (hit) this.triggerAnim("main", "attack");
        return hit;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The name "main" must match the controller name passed to triggerAnim; 4 is the
        // transition time in ticks.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            // A squared horizontal speed above 0.0004 means more than 0.02 blocks per tick.
            // Anything slower counts as standing still and plays idle.
            if (this.getDeltaMovement().horizontalDistanceSqr() > 0.0004D) {
                return state.setAndContinue(WALK);
            }
            return state.setAndContinue(IDLE);
        }).triggerableAnim("attack", ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    // 크롤러는 평소 소리 없음. 필요하면 자식이 오버라이드.
    @Override
    protected SoundEvent getAmbientSound() {
        return null;
    }

    // 작고 높은 거미 발소리.
    @Override
    protected void playStepSound(BlockPos pos, BlockState blockState) {
        // Volume 0.15 and pitch 1.2 are used for every block, so the block's own step sound is
        // never played.
        this.playSound(SoundEvents.SPIDER_STEP, 0.15F, 1.2F);
    }

    /** 거북 소리를 빌려 씀. */
    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.TURTLE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.TURTLE_DEATH;
    }

    // 번식 불가.
    @Override
    public boolean isFood(ItemStack stack) {
        // With false for every stack, no item can start breeding, and getBreedOffspring returning
        // null matches that.
        return false;
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
