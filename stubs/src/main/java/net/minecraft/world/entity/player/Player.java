// Stand-in for Minecraft's Player (not the real class): inventory/hands, abilities, food, XP, fishing hook, touching items, interacting and attacking.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    @Nullable public FishingHook fishing;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.ATTACK_KNOCKBACK);
    }

    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public boolean isCreative() { return abilities.instabuild; }
    /**
     * Ignores the position, face and item, so only mayBuild counts; Minecraft also lets an item
     * with adventure-mode placement or breaking rules pass.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
    @Override public boolean isSpectator() { return false; }
    /**
     * Stays 1.62 even when crouching or swimming, unlike Minecraft, where eye height follows the
     * pose.
     */
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }


    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal() - EquipmentSlot.FEET.ordinal());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.ordinal() - EquipmentSlot.FEET.ordinal(), stack);
        }
    }


    @Nullable
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        Vec3 motion = throwRandomly
                ? new Vec3((random.nextFloat() - 0.5) * 0.5, 0.2, (random.nextFloat() - 0.5) * 0.5)
                : getLookAngle().scale(0.3).add(0, 0.1, 0);
        item.setDeltaMovement(motion);
        if (!level().isClientSide) level().addFreshEntity(item);
        return item;
    }

    public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }

    public void causeFoodExhaustion(float amount) {
        if (!abilities.invulnerable && !level().isClientSide) foodData.addExhaustion(amount);
    }

    public void giveExperiencePoints(int points) {
        // Negative points only lower the progress here, whereas Minecraft takes away levels when
        // progress drops below zero.
        experienceProgress += (float) points / getXpNeededForNextLevel();
        totalExperience = Math.max(0, totalExperience + points);
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    @Override protected int getBaseExperienceReward() { return Math.min(experienceLevel * 7, 100); }


    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        InteractionResult r = target.interact(this, hand);
        if (r.consumesAction() || !(target instanceof LivingEntity living)) return r;
        ItemStack stack = getItemInHand(hand);
        int count = stack.getCount();
        r = stack.interactLivingEntity(this, living, hand);
        if (abilities.instabuild) stack.setCount(count);
        return r;
    }

    public void attack(Entity target) {
        swing(InteractionHand.MAIN_HAND);
        // Only the attack-damage attribute is applied, with no attack cooldown, critical hits,
        // sweeping or extra knockback as in Minecraft.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        if (target.hurt(damageSources().playerAttack(this), damage)) {
            causeFoodExhaustion(0.1F);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (abilities.invulnerable && !source.is(DamageTypes.FELL_OUT_OF_WORLD) && !source.is(DamageTypes.GENERIC_KILL)) return false;
        return super.hurt(source, amount);
    }

    @Override
    public void jumpFromGround() {
        super.jumpFromGround();
        // Always 0.05, where Minecraft charges 0.2 for a sprinting jump.
        causeFoodExhaustion(0.05F);
    }

    @Override
    public void travel(Vec3 input) {
        if (!abilities.flying) {
            super.travel(input);
            return;
        }
        moveRelative(0.05F, input);
        move(net.minecraft.world.entity.MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().scale(0.6));
        calculateEntityAnimation(false);
    }

    @Override
    protected void tickDeath() { deathTime++; }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) foodData.tick(this);
        if (isShiftKeyDown() && isPassenger()) stopRiding();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!isAlive() || isSpectator()) return;
        for (Entity e : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
            if (!e.isRemoved()) e.playerTouch(this);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("XpLevel", experienceLevel);
        tag.putInt("XpTotal", totalExperience);
        tag.putFloat("XpP", experienceProgress);
        tag.put("Inventory", inventory.save(new ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
        foodData.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        experienceLevel = tag.getInt("XpLevel");
        totalExperience = tag.getInt("XpTotal");
        experienceProgress = tag.getFloat("XpP");
        inventory.load(tag.getList("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = tag.getInt("SelectedItemSlot");
        foodData.readAdditionalSaveData(tag);
    }
}
