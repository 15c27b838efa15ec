// Stand-in for Minecraft's Mob (not the real class): goal/target selectors, navigation + move/look/jump controls, target, melee attack, spawn hooks.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.ai.sensing.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector;
    protected final GoalSelector targetSelector;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    protected int xpReward;
    public int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.goalSelector = new GoalSelector();
        this.targetSelector = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {}
    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public MoveControl getMoveControl() { return moveControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public Sensing getSensing() { return sensing; }

    @Nullable public LivingEntity getTarget() { return target; }
    /**
     * With NeoForge, Minecraft posts LivingChangeTargetEvent here, which may cancel or replace the
     * target. This version sets the target directly.
     */
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public boolean canAttack(LivingEntity target) {
        return target.isAlive() && target != this && !(target instanceof Player p && (p.isCreative() || p.isSpectator()));
    }

    public int getMaxHeadXRot() { return 40; }
    public int getHeadRotSpeed() { return 10; }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        setZza(speed);
    }

    @Override
    protected void serverAiStep() {
        sensing.tick();
        if ((tickCount + getId()) % 2 != 0 && tickCount > 1) {
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        } else {
            targetSelector.tick();
            goalSelector.tick();
        }
        boolean ridden = getControllingPassenger() instanceof Player;
        if (ridden) navigation.stop();
        navigation.tick();
        customServerAiStep();
        if (!ridden) moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }

    protected void customServerAiStep() {}

    @Override
    public void aiStep() {
        super.aiStep();
        if (isAlive() && !level().isClientSide && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent ambient = getAmbientSound();
            if (ambient != null) playSound(ambient, getSoundVolume(), getVoicePitch());
        }
    }

    @Nullable protected SoundEvent getAmbientSound() { return null; }

    /**
     * Enchantment damage bonuses, fire aspect and setLastHurtMob are left out here, unlike
     * Minecraft's doHurtTarget.
     */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        float knockback = (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK);
        boolean hit = target.hurt(damageSources().mobAttack(this), damage);
        if (hit) {
            if (knockback > 0 && target instanceof LivingEntity living) {
                float yaw = getYRot() * net.minecraft.util.Mth.DEG_TO_RAD;
                living.knockback(knockback * 0.5F, net.minecraft.util.Mth.sin(yaw), -net.minecraft.util.Mth.cos(yaw));
                setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
            }
        }
        return hit;
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        double reach = Math.sqrt(2.04) - 0.6;
        AABB box = getBoundingBox().inflate(reach, 0.0, reach);
        return box.intersects(target.getBoundingBox());
    }

    public boolean hasLineOfSight(Entity other) { return sensing.hasLineOfSight(other); }


    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    @Override public final InteractionResult interact(Player player, InteractionHand hand) { return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS; }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData) {
        // Returns the group data unchanged. Minecraft also adds a random follow-range spawn bonus
        // and may make the mob left-handed.
        return groupData;
    }

    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) { return true; }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() { return null; }

    @Override
    protected int getBaseExperienceReward() { return xpReward; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
