// Stand-in for Minecraft's LivingEntity (not the real class): health, attributes, effects, hurt/die with loot and XP, travel physics, item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.fluids.*;
import org.jetbrains.annotations.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;
    private int noJumpDelay;
    public int hurtTime, hurtDuration, deathTime;
    protected boolean dead;
    protected float lastHurt;
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        this.yRotO = getYRot();
        this.yBodyRot = getYRot();
        this.yHeadRot = getYRot();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.LUCK);
    }

    public AttributeMap getAttributes() { return attributes; }
    @Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    /**
     * Health is kept in a plain field here. Minecraft keeps it in synched entity data, so health
     * changes made here are not sent to clients.
     */
    public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }
    public float getLuck() { return (float) getAttributeValue(Attributes.LUCK); }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setZza(float zza) { this.zza = zza; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override public void setYHeadRot(float rot) { yHeadRot = rot; }
    public boolean canDrownInFluidType(FluidType type) { return true; }
    public boolean canBreatheUnderwater() { return false; }
    @Override public boolean isPushable() { return isAlive() && !isSpectator(); }
    @Override public boolean isPickable() { return !isRemoved(); }

    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    /**
     * No canBeAffected check and no NeoForge effect event run here, so any entity accepts any
     * effect. Minecraft refuses effects the entity cannot be affected by.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old == null) {
            activeEffects.put(instance.getEffect(), new MobEffectInstance(instance));
            return true;
        }
        return old.update(instance);
    }

    public boolean removeAllEffects() { boolean any = !activeEffects.isEmpty(); activeEffects.clear(); return any; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = new ArrayList<>(activeEffects.values()).iterator(); it.hasNext(); ) {
            MobEffectInstance inst = it.next();
            if (!inst.tick(this)) activeEffects.remove(inst.getEffect());
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    /**
     * Minecraft leaves equipment storage abstract for subclasses. Here every living entity keeps
     * its gear in this map.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
        swingingArm = hand;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
        if (useItemRemaining <= 0) completeUsingItem();
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
        usedHand = null;
    }


    protected void completeUsingItem() {
        if (usedHand == null) return;
        InteractionHand hand = usedHand;
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem || getItemInHand(hand) == useItem && useItem.isEmpty()) setItemInHand(hand, result);
        stopUsingItem();
    }

    private void updateUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0 && !level().isClientSide) {
            completeUsingItem();
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        amount = event.getAmount();
        if (amount <= 0) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = hurtDuration = 10;
        }
        lastHurt = amount;
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
            if (attacker instanceof Player player) {
                lastHurtByPlayer = player;
                lastHurtByPlayerTime = 100;
            }
        }
        Entity direct = source.getDirectEntity();
        if (direct != null) {
            double dx = direct.getX() - getX(), dz = direct.getZ() - getZ();
            if (dx * dx + dz * dz > 1.0E-4) knockback(0.4, dx, dz);
        }
        if (isDeadOrDying()) {
            die(source);
        } else {
            SoundEvent hurtSound = getHurtSound(source);
            if (hurtSound != null) playSound(hurtSound, getSoundVolume(), getVoicePitch());
        }
        return true;
    }

    /**
     * Only health is lowered here. Minecraft's actuallyHurt also applies armor, enchantment and
     * effect reductions and absorption, and posts NeoForge's damage event.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        setHealth(getHealth() - amount);
    }

    public void knockback(double strength, double x, double z) {
        // Minecraft first posts NeoForge's LivingKnockBackEvent, which can cancel or change the
        // push. Nothing is posted here.
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        hasImpulse = true;
        Vec3 old = getDeltaMovement();
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(old.x / 2.0 - push.x, onGround() ? Math.min(0.4, old.y / 2.0 + strength) : old.y, old.z / 2.0 - push.z);
    }

    @Override public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    /**
     * No LivingDeathEvent is posted here. With NeoForge, listeners can cancel a death in
     * Minecraft, but they cannot do so here.
     */
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        SoundEvent deathSound = getDeathSound();
        if (deathSound != null) playSound(deathSound, getSoundVolume(), getVoicePitch());
        if (level() instanceof ServerLevel server) {
            dropAllDeathLoot(server, source);
            level().broadcastEntityEvent(this, (byte) 3);
        }
    }

    @Override
    protected void onBelowWorld() { hurt(damageSources().fellOutOfWorld(), 4.0F); }

    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) {
            if (level() instanceof ServerLevel server) dropExperience(server);
            remove(RemovalReason.KILLED);
        }
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        // Only the loot table drops here. Minecraft also drops equipment and custom drops and
        // posts LivingDropsEvent.
        dropFromLootTable(source, lastHurtByPlayerTime > 0);
    }

    protected void dropFromLootTable(DamageSource source, boolean killedByPlayer) {
        if (!(level() instanceof ServerLevel server) || server.getServer() == null) return;
        LootTable table = server.getServer().reloadableRegistries().getLootTable(getLootTable());
        LootParams.Builder params = new LootParams.Builder(server)
                .withParameter(LootContextParams.THIS_ENTITY, this)
                .withParameter(LootContextParams.ORIGIN, position())
                .withParameter(LootContextParams.DAMAGE_SOURCE, source)
                .withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
                .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, source.getDirectEntity());
        if (killedByPlayer && lastHurtByPlayer != null) {
            params = params.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, lastHurtByPlayer).withLuck(lastHurtByPlayer.getLuck());
        }
        for (ItemStack stack : table.getRandomItems(params.create(LootContextParamSets.ENTITY))) spawnAtLocation(stack);
    }

    public ResourceKey<LootTable> getLootTable() { return getDefaultLootTable(); }
    protected ResourceKey<LootTable> getDefaultLootTable() { return getType().getDefaultLootTable(); }

    protected void dropExperience(ServerLevel level) {
        // Either condition is enough here. Minecraft needs a recent player hit and
        // shouldDropExperience together, along with the mob-loot game rule. With the default of
        // false below, XP drops only after a player hit within the last 100 ticks.
        if (lastHurtByPlayerTime > 0 || shouldDropExperience()) {
            int xp = getBaseExperienceReward();
            if (xp > 0) ExperienceOrb.award(level, position(), xp);
        }
    }

    protected boolean shouldDropExperience() { return false; }
    protected int getBaseExperienceReward() { return 0; }

    @Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // The allowance is fixed at 3 blocks, where Minecraft reads the safe fall distance
        // attribute, and no fall event is posted. Falling 5.5 blocks with multiplier 1 gives
        // ceil(2.5) = 3 damage.
        int damage = Mth.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        hurt(source, damage);
        return true;
    }

    @Nullable protected SoundEvent getHurtSound(DamageSource source) { return null; }
    @Nullable protected SoundEvent getDeathSound() { return null; }
    protected float getSoundVolume() { return 1.0F; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F; }

    @Override
    public void tick() {
        super.tick();
        updateUsingItem();
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
        aiStep();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isRemoved()) return;
        if (isAlive() && !level().isClientSide) {
            boolean drowning = isEyeInFluid(FluidTags.WATER) && !canBreatheUnderwater() && !hasEffect(MobEffects.WATER_BREATHING)
                    && canDrownInFluidType(level().getFluidState(net.minecraft.core.BlockPos.containing(getX(), getEyeY(), getZ())).getFluidType());
            if (drowning) {
                setAirSupply(getAirSupply() - 1);
                if (getAirSupply() <= -20) {
                    setAirSupply(0);
                    hurt(damageSources().drown(), 2.0F);
                }
            } else if (getAirSupply() < getMaxAirSupply()) {
                setAirSupply(Math.min(getAirSupply() + 4, getMaxAirSupply()));
            }
        }
        if (hurtTime > 0) hurtTime--;
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) lastHurtByPlayer = null;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
        if (!level().isClientSide) tickEffects();
        if (isDeadOrDying()) tickDeath();
    }

    public void aiStep() {
        if (noJumpDelay > 0) noJumpDelay--;
        if (isDeadOrDying()) {
            xxa = zza = 0;
            jumping = false;
        } else if (isEffectiveAi()) {
            serverAiStep();
        }
        if (jumping) {
            if (isInWater() || isInLava()) {
                setDeltaMovement(getDeltaMovement().add(0, 0.04, 0));
            } else if (onGround() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        if (!isPassenger()) travel(new Vec3(xxa, yya, zza));
        pushEntities();
    }

    protected void serverAiStep() {}

    public void jumpFromGround() {
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x, getJumpPower(), d.z);
        hasImpulse = true;
    }

    protected float getJumpPower() { return 0.42F; }

    public void travel(Vec3 input) {
        if (isControlledByLocalInstance()) {
            if (isInWater()) {
                double y0 = getY();
                moveRelative(0.02F, input);
                move(MoverType.SELF, getDeltaMovement());
                Vec3 d = getDeltaMovement().scale(0.8);
                if (!isNoGravity()) d = d.add(0, -0.005, 0);
                if (horizontalCollision && isFree(d.x, d.y + 0.6 - getY() + y0, d.z)) d = new Vec3(d.x, 0.3, d.z);
                setDeltaMovement(d);
            } else if (isInLava()) {
                moveRelative(0.02F, input);
                move(MoverType.SELF, getDeltaMovement());
                Vec3 d = getDeltaMovement().scale(0.5);
                if (!isNoGravity()) d = d.add(0, -0.02, 0);
                setDeltaMovement(d);
            } else {
                boolean ground = onGround();
                // Ground friction is fixed at 0.546 (0.6 times 0.91), so ice and other slippery
                // blocks act like plain ground here. Minecraft uses the friction of the block
                // below.
                moveRelative(ground ? getSpeed() * 0.216F / (0.546F * 0.546F * 0.546F) : 0.02F, input);
                move(MoverType.SELF, getDeltaMovement());
                Vec3 d = getDeltaMovement();
                double y = isNoGravity() ? d.y : d.y - 0.08;
                float friction = onGround() ? 0.546F : 0.91F;
                setDeltaMovement(d.x * friction, y * 0.98, d.z * friction);
            }
        }
        calculateEntityAnimation(false);
    }

    public void calculateEntityAnimation(boolean includeHeight) {
        double dx = getX() - xo, dy = includeHeight ? getY() - yo : 0.0, dz = getZ() - zo;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        walkAnimation.update(Math.min(dist * 4.0F, 1.0F), 0.4F);
    }

    protected void pushEntities() {
        if (level().isClientSide || !isPushable()) return;
        AABB box = getBoundingBox();
        for (Entity other : level().getEntities(this, box, e -> e.isPushable() && !(e instanceof Player p && p.isSpectator()))) {
            push(other);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only health, hurt time and death time are saved here. Effects, attributes and equipment
        // are lost on reload, though Minecraft saves them.
        tag.putFloat("Health", health);
        tag.putInt("HurtTime", hurtTime);
        tag.putInt("DeathTime", deathTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) health = tag.getFloat("Health");
        hurtTime = tag.getInt("HurtTime");
        deathTime = tag.getInt("DeathTime");
    }
}
