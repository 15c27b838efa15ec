/*
 * A passive crawler that hides in its shell when players come near or when it is hit. On the
 * server, each tick checks for nearby players and refreshes a linger counter. The counter being
 * above zero drives a synced hiding flag. Clients read that flag to choose the shell animation.
 * While the flag is set, HideGoal holds movement and hurt rejects damage. Feeding and breeding are
 * turned off.
 */
package com.obsaren.stardewfishes.entity.crawler;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SnailEntity extends Animal implements GeoEntity {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SHELL = RawAnimation.begin().thenPlayAndHold("shell");
    private static final RawAnimation OUT = RawAnimation.begin().thenPlay("out");

    // 이 거리 안에 플레이어가 들어오면 껍질이 내려감.
    private static final double THREAT_RADIUS = 4.0;

    // 위협이 사라진 뒤 껍질을 유지하는 시간 (틱).
    private static final int HIDE_LINGER = 2 * 20;

    /**
     * Synced so the client-side animation controller sees the hiding state the server decides.
     */
    private static final EntityDataAccessor<Boolean> DATA_HIDING =
            SynchedEntityData.defineId(SnailEntity.class, EntityDataSerializers.BOOLEAN);

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // 위협 감지 틱 카운터. 0보다 크면 껍질 상태 유지.
    private int hideTicks = 0;

    public SnailEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    protected ResourceKey<LootTable> getDefaultLootTable() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this.getType());
        // The loot table follows the registry id: an entity registered as a:b uses the table
        // a:entity/b.
        return ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entity/" + id.getPath()));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // New snails start out of their shell.
        builder.define(DATA_HIDING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public boolean isHiding() {
        return this.entityData.get(DATA_HIDING);
    }

    private void setHiding(boolean hiding) {
        this.entityData.set(DATA_HIDING, hiding);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 높은 우선순위 — 숨어 있는 동안 배회 이동을 막는다.
        this.goalSelector.addGoal(0, new HideGoal());
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0));
    }

    // 껍질 유지 중엔 아무것도 하지 않고 제자리를 지키는 얇은 goal. MOVE/LOOK 플래그를 점유해 다른 이동 goal을 막는다.
    private class HideGoal extends Goal {
        HideGoal() {
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            return isHiding();
        }

        @Override
        public boolean canContinueToUse() {
            return isHiding();
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Clients stop here and rely on the synced flag.
        if (level().isClientSide) return;

        // 위협이 있으면 즉시 껍질 + linger 타이머 리셋.
        if (isThreatNearby()) {
            this.hideTicks = HIDE_LINGER;
            this.getNavigation().stop();
        }

        // The counter is cut after the reset, so a threat seen every tick holds it at 39. Once the
        // last player leaves, it runs 38 down to 0, and the shell lifts on the tick it reaches 0.
        if (hideTicks > 0) {
            hideTicks--;
        }

        boolean shouldHide = hideTicks > 0;
        // Acting only when the value changes avoids rewriting synced data and replaying out on
        // every tick.
        if (shouldHide != isHiding()) {
            setHiding(shouldHide);
            if (!shouldHide) {
                // 껍질 해제 — out 애니메이션 트리거.
                triggerAnim("main", "out");
            }
        }
    }

    private boolean isThreatNearby() {
        // inflate widens each side by 4 blocks, so the area is a box and its corners reach beyond
        // 4 blocks.
        AABB box = this.getBoundingBox().inflate(THREAT_RADIUS);
        List<Player> nearby = level().getEntitiesOfClass(Player.class, box,
                p -> p.isAlive() && !p.isSpectator() && !p.isCreative());
        return !nearby.isEmpty();
    }

    // 공격당하면 껍질 상태로 숨고, 숨어 있는 동안은 데미지를 무시한다.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // This check comes before super.hurt, so no damage source gets through while hiding.
        if (isHiding()) {
            // 이미 숨어있으면 데미지 무효.
            return false;
        }
        boolean result = super.hurt(source, amount);
        // Hiding starts only if the hit landed, the snail survived, and this is the server.
        if (result && this.isAlive() && !level().isClientSide) {
            hideTicks = HIDE_LINGER;
            setHiding(true);
            this.getNavigation().stop();
        }
        return result;
    }

    @Override
    protected int getBaseExperienceReward() {
        return 1;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            // Hiding is checked first, so the shell pose wins even while the snail still has walk
            // speed.
            if (isHiding()) {
                return state.setAndContinue(SHELL);
            }
            // The small threshold keeps tiny leftover limb speed from switching idle to walk.
            if (this.walkAnimation.speed() > 0.01f) {
                return state.setAndContinue(WALK);
            }
            return state.setAndContinue(IDLE);
        })
                .triggerableAnim("out", OUT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // No item counts as food, so no item can be used to breed or feed it.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
