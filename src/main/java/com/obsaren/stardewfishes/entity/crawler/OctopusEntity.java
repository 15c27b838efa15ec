/*
 * Octopus built on the crawler base but with its own goals, animations and taming. It has no melee
 * goal; an ink attack goal leads instead. The freeSwimming flag, set through setFreeSwimming,
 * decides whether travel drifts on current velocity in water or moves normally. Feeding a
 * fish-tagged item tames it one time in three, storing the owner UUID in synced entity data that
 * is also written to the save. A sneaking, empty-handed owner makes it perch: the entity is
 * discarded, a flag in the player's attached data is set and synced, and a speed modifier is
 * added. dismount reverses this and spawns a fresh owned octopus beside the player.
 */
package com.obsaren.stardewfishes.entity.crawler;

import com.obsaren.stardewfishes.StardewFishes;
import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.entity.fish.InkAttackGoal;
import com.obsaren.stardewfishes.entity.fish.SpawnConditions;
import com.obsaren.stardewfishes.network.SyncPerchedOctopusPayload;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * 문어 — 근접 대신 먹물 공격, 물속 자유 유영, 생선으로 길들이기, 주인 머리 위에 올라타기.
 */
public class OctopusEntity extends CrawlerEntity {

    /**
     * These hide the base class clips of the same names; this class's own controller also uses the
     * swim and head clips.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("swim");
    private static final RawAnimation HEAD = RawAnimation.begin().thenLoop("head");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    /** true이고 물속이면 travel()이 현재 속도로만 떠다님. false면 평소 이동. */
    private boolean freeSwimming = false;

    /** true면 머리 위 자세 애니메이션(registerControllers). */
    private boolean headPose = false;

    /**
     * Within this class, headPose is read only by the animation controller, where it takes
     * precedence over every other clip.
     */
    public void setHeadPose(boolean headPose) {
        this.headPose = headPose;
    }

    public OctopusEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * No attack damage entry is added, which matches the goal list having no melee attack goal.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 15.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.18D)
                .add(Attributes.FOLLOW_RANGE, 14.0D);
    }

    /**
     * This replaces the base goals without calling super, so the base melee goal and the
     * addExtraGoals hook are both skipped.
     */
    @Override
    protected void registerGoals() {
        // 근접 공격 대신 먹물 공격. MeleeAttackGoal 없음.
        this.goalSelector.addGoal(0, new InkAttackGoal(this));
        // Goal priorities run ink attack at 0, then this swim goal at 2, then strolling at 3.
        this.goalSelector.addGoal(2, new OctopusSwimGoal(this));
        this.goalSelector.addGoal(3, new RandomStrollGoal(this, 1.0D));
        this.targetSelector.addGoal(0, new HurtByTargetGoal(this).setAlertOthers());
    }

    /** 자유 유영 모드 토글. */
    public void setFreeSwimming(boolean freeSwimming) {
        this.freeSwimming = freeSwimming;
    }

    /**
     * Natural spawns on a server-side level must first pass SpawnConditions for this type and
     * position. Every other spawn type goes straight to the default rules.
     */
    @Override
    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) {
        // As for the fish, SpawnConditions is consulted only for natural spawns.
        if (spawnType == MobSpawnType.NATURAL && level instanceof ServerLevelAccessor sl
                && !SpawnConditions.allows(getType(), sl.getLevel(), blockPosition())) return false;
        return super.checkSpawnRules(level, spawnType);
    }

    @Override
    public void travel(Vec3 travelVector) {
        // Both conditions are needed: out of water the flag is ignored, so the octopus walks and
        // falls normally.
        if (freeSwimming && this.isInWater()) {
            // 물속 자유 유영: 현재 속도대로 움직이고 서서히 감속.
            this.move(MoverType.SELF, this.getDeltaMovement());
            // Scaling by 0.9 each tick decays the drift, so a speed of 1.0 is about 0.59 after 5
            // ticks. No gravity or movement input is applied on this path.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));
        } else {
            super.travel(travelVector);
        }
    }

    // 주인 UUID(길들이지 않았으면 비어 있음).
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID =
            SynchedEntityData.defineId(OctopusEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The owner slot is registered as empty, so every octopus starts untamed, and setOwner and
        // getOwnerUUID depend on this slot existing.
        builder.define(DATA_OWNER_UUID, Optional.empty());
    }

    public void setOwner(@Nullable UUID uuid) {
        // A null UUID is stored as empty, which clears ownership. Being synced data, the value
        // also reaches clients.
        this.entityData.set(DATA_OWNER_UUID, Optional.ofNullable(uuid));
    }

    public @Nullable UUID getOwnerUUID() {
        return this.entityData.get(DATA_OWNER_UUID).orElse(null);
    }

    public boolean isTamed() {
        // Tamed only means an owner UUID is stored; the owner need not be online.
        return this.getOwnerUUID() != null;
    }

    public boolean isOwnedBy(@Nullable LivingEntity living) {
        // A null entity is never the owner. For an untamed octopus, equals compares against null
        // and returns false.
        return living != null && living.getUUID().equals(this.getOwnerUUID());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The Owner key is written only when tamed, so untamed saves carry no key.
        UUID owner = this.getOwnerUUID();
        if (owner != null) {
            tag.putUUID("Owner", owner);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key leaves the owner slot as it already is.
        if (tag.hasUUID("Owner")) {
            this.setOwner(tag.getUUID("Owner"));
        }
    }

    /** 길들이기 재료: 생선 태그 아이템. */
    private static boolean isTameFood(ItemStack stack) {
        // Empty stacks are rejected before the tag check.
        return !stack.isEmpty() && stack.is(StardewFishes.FISH_TAG);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // While untamed, only fish-tag items do anything; every other item passes to default
        // handling.
        if (!this.isTamed()) {
            if (isTameFood(held)) {
                // Only the server consumes the item and rolls for taming. The client just returns
                // SUCCESS.
                if (!this.level().isClientSide) {
                    // Creative-mode players keep the item.
                    if (!player.getAbilities().instabuild) {
                        held.shrink(1);
                    }
                    // 1/3 확률로 길들여짐.
                    if (this.random.nextInt(3) == 0) {
                        // nextInt(3) yields 0, 1 or 2, so matching 0 is one chance in three.
                        this.setOwner(player.getUUID());
                        this.level().broadcastEntityEvent(this, (byte) 7); // 성공
                        spawnTameFeedback(true);
                    } else {
                        this.level().broadcastEntityEvent(this, (byte) 6); // 실패
                        spawnTameFeedback(false);
                    }
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        // 주인이 빈손으로 웅크린 채 클릭하면 머리 위에 올라탐.
        if (this.isOwnedBy(player)) {
            // An owner holding anything, or not sneaking, falls through to PASS.
            if (held.isEmpty() && player.isShiftKeyDown()) {
                // Perching needs a ServerPlayer for the attached data and packets, so it runs only
                // server-side.
                if (!this.level().isClientSide && player instanceof ServerPlayer sp) {
                    perchOnHead(sp);
                }
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    /** 길들이기 결과 파티클과 소리(서버에서만). */
    private void spawnTameFeedback(boolean success) {
        // This does nothing on a client level, so callers need no side check of their own.
        if (this.level() instanceof ServerLevel level) {
            double x = this.getX();
            // Particles are centred 0.2 above mid-height of the hitbox.
            double y = this.getY() + this.getBbHeight() * 0.5D + 0.2D;
            double z = this.getZ();
            if (success) {
                // Success gets 8 hearts. Failure gets 5 smoke puffs and a low-pitched fish swim
                // sound.
                level.sendParticles(ParticleTypes.HEART, x, y, z, 8, 0.35D, 0.35D, 0.35D, 0.0D);
            } else {
                level.sendParticles(ParticleTypes.SMOKE, x, y, z, 5, 0.3D, 0.3D, 0.3D, 0.01D);
                level.playSound(null, x, y, z, SoundEvents.FISH_SWIM, SoundSource.NEUTRAL, 0.5F, 0.7F);
            }
        }
    }

    /**
     * The fixed id lets getModifier find this modifier and removeModifier take it off again in
     * dismount.
     */
    private static final ResourceLocation PERCH_SPEED_ID =
            ResourceLocation.fromNamespaceAndPath("stardew_fishes", "perched_octopus_speed");
    /**
     * ADD_MULTIPLIED_BASE adds 10% of base speed, so a base of 0.1 becomes 0.11.
     */
    private static final AttributeModifier PERCH_SPEED_MODIFIER =
            new AttributeModifier(PERCH_SPEED_ID, 0.1D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

    /** 주인 머리 위로 올라탐: 상태 저장·동기화, 이동 속도 보정 추가 후 엔티티는 사라짐. */
    private void perchOnHead(ServerPlayer player) {
        // The perched flag is set and synced to the player and everyone tracking them. From then
        // on the octopus exists only as this flag on the player.
        player.getData(PerchedOctopusData.PERCHED_OCTOPUS).setPerched(true);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
                new SyncPerchedOctopusPayload(player.getUUID(), true));
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PARROT_FLY, SoundSource.NEUTRAL, 0.6F, 1.4F);
        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        // The presence check keeps repeated perching from stacking the modifier. Transient
        // modifiers are not saved, which is why reapplyPerchSpeedIfPerched exists.
        if (speed != null && speed.getModifier(PERCH_SPEED_ID) == null) {
            speed.addTransientModifier(PERCH_SPEED_MODIFIER);
        }
        // Discarding removes the entity without death drops or a death sound. Its health, name and
        // other state are not kept, since dismount creates a new entity.
        this.discard();
    }

    /** 올라타 있으면 이동 속도 보정을 다시 붙임(이미 있으면 그대로). */
    public static void reapplyPerchSpeedIfPerched(ServerPlayer player) {
        // This does nothing for players without a perched octopus.
        if (!player.getData(PerchedOctopusData.PERCHED_OCTOPUS).isPerched()) {
            return;
        }
        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null && speed.getModifier(PERCH_SPEED_ID) == null) {
            speed.addTransientModifier(PERCH_SPEED_MODIFIER);
        }
    }

    /** 머리 위 문어를 내려놓음: 상태 해제·동기화, 속도 보정 제거, 주인이 같은 문어를 옆에 다시 소환. */
    public static void dismount(ServerPlayer player) {
        PerchedOctopusData data = player.getData(PerchedOctopusData.PERCHED_OCTOPUS);
        // It returns early when nothing is perched, so it can be called on every incoming hit to
        // any player.
        if (!data.isPerched()) {
            return;
        }
        data.setPerched(false);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
                new SyncPerchedOctopusPayload(player.getUUID(), false));
        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            speed.removeModifier(PERCH_SPEED_ID);
        }
        if (player.level() instanceof ServerLevel server) {
            // A brand-new entity is created, so of the old octopus only its ownership carries
            // over.
            OctopusEntity octopus = ModEntities.OCTOPUS.get().create(server);
            if (octopus == null) {
                return;
            }
            // The new octopus is placed 0.2 above the player's feet, facing the player's yaw with
            // zero pitch.
            octopus.moveTo(player.getX(), player.getY() + 0.2D, player.getZ(), player.getYRot(), 0.0F);
            // finalizeSpawn and setOwner both run before addFreshEntity, so the octopus enters the
            // world already tamed.
            octopus.finalizeSpawn(server, server.getCurrentDifficultyAt(player.blockPosition()),
                    MobSpawnType.MOB_SUMMONED, null);
            octopus.setOwner(player.getUUID());
            server.addFreshEntity(octopus);
            server.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PARROT_FLY,
                    SoundSource.NEUTRAL, 0.6F, 1.1F);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The head pose takes precedence. On the ground, walk or idle is chosen by the same 0.0004
        // squared-speed threshold as the base. Off the ground, including while falling, swim
        // plays.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (this.headPose) {
                return state.setAndContinue(HEAD);
            }
            if (this.onGround()) {
                if (this.getDeltaMovement().horizontalDistanceSqr() > 0.0004D) return state.setAndContinue(WALK);
                return state.setAndContinue(IDLE);
            }
            return state.setAndContinue(SWIM);
        }).triggerableAnim("attack", ATTACK));
    }

    /**
     * This triggers the "main" controller's attack clip by name. With no melee goal registered
     * here, this is the only method in the class that plays that clip.
     */
    public void playInkAttackAnim() {
        this.triggerAnim("main", "attack");
    }
}
