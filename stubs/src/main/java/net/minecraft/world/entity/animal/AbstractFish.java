// Stand-in for Minecraft's AbstractFish (not the real class): swims toward its move target in water, dries out and flops on land.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/**
 * Unlike Minecraft's fish, this stub registers no goal for fleeing players and sets no
 * fish-specific move control.
 */
public abstract class AbstractFish extends PathfinderMob {
    protected AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes().add(Attributes.MAX_HEALTH, 3.0);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new PanicGoal(this, 1.25));
        goalSelector.addGoal(4, new RandomSwimmingGoal(this, 1.0, 40) {
            @Override public boolean canUse() { return canRandomSwim() && super.canUse(); }
        });
    }

    protected boolean canRandomSwim() { return true; }

    @Override
    protected PathNavigation createNavigation(Level level) { return new WaterBoundPathNavigation(this, level); }

    protected abstract SoundEvent getFlopSound();

    public abstract ItemStack getBucketItemStack();

    @Override
    public boolean canBreatheUnderwater() { return true; }

    @Override
    public int getMaxAirSupply() { return 300; }

    @Override
    public void baseTick() {
        int air = getAirSupply();
        super.baseTick();
        if (isAlive() && !level().isClientSide) {
            if (isInWaterOrBubble()) {
                setAirSupply(getMaxAirSupply());
            } else {
                setAirSupply(air - 1);
                if (getAirSupply() <= -20) {
                    setAirSupply(0);
                    hurt(damageSources().dryOut(), 2.0F);
                }
            }
        }
    }

    @Override
    public void aiStep() {
        if (!isInWater() && onGround() && verticalCollision) {
            setDeltaMovement(getDeltaMovement().add((random.nextFloat() * 2.0F - 1.0F) * 0.05F, 0.4F, (random.nextFloat() * 2.0F - 1.0F) * 0.05F));
            setOnGround(false);
            hasImpulse = true;
            playSound(getFlopSound(), getSoundVolume(), getVoicePitch());
        }
        super.aiStep();
    }

    @Override
    public void travel(Vec3 input) {
        if (isControlledByLocalInstance() && isInWater()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().scale(0.9));
            if (getTarget() == null) setDeltaMovement(getDeltaMovement().add(0, -0.005, 0));
            calculateEntityAnimation(true);
        } else {
            super.travel(input);
        }
    }
}
