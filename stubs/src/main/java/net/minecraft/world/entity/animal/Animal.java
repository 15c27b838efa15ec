// Stand-in for Minecraft's Animal (not the real class): breeds when two fed (in-love) animals of one type meet.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Breeds as soon as an in-love mate of the same type is within three blocks, unlike Minecraft,
 * which pairs animals through a breeding goal.
 */
public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    public boolean isInLove() { return inLove > 0; }
    public boolean canFallInLove() { return inLove <= 0; }
    public void setInLove(Player player) { inLove = 600; }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            if (!level().isClientSide && getAge() == 0 && canFallInLove()) {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (isBaby()) {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                // Adds a fixed 2400 ticks, where Minecraft skips a tenth of the remaining growth
                // time.
                setAge(Math.min(0, getAge() + 2400));
                return InteractionResult.SUCCESS;
            }
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (inLove > 0) inLove--;
        if (inLove > 0 && level() instanceof ServerLevel server) {
            for (Animal mate : server.getEntitiesOfClass(Animal.class, getBoundingBox().inflate(3.0),
                    a -> a != this && a.getType() == getType() && a.isInLove())) {
                spawnChildFromBreeding(server, mate);
                break;
            }
        }
    }

    public void spawnChildFromBreeding(ServerLevel level, Animal mate) {
        AgeableMob child = getBreedOffspring(level, mate);
        inLove = 0;
        mate.inLove = 0;
        setAge(6000);
        mate.setAge(6000);
        if (child == null) return;
        child.setBaby(true);
        child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
        level.addFreshEntity(child);
        ExperienceOrb.award(level, position(), random.nextInt(7) + 1);
    }

    @Override
    protected int getBaseExperienceReward() { return 1 + random.nextInt(3); }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("InLove", inLove);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inLove = tag.getInt("InLove");
    }
}
