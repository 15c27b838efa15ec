// Stand-in for Minecraft's FoodData (not the real class): hunger, saturation and exhaustion; heals when full, starves when empty.
package net.minecraft.world.food;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    public void eat(int nutrition, float saturation) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + saturation, foodLevel);
    }

    public void eat(FoodProperties food) { eat(food.nutrition(), food.saturation()); }

    public void tick(Player player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // Only the slow heal every 80 ticks exists here; Minecraft's FoodData also heals faster
        // from saturation at full hunger and checks the natural regeneration game rule.
        if (foodLevel >= 18 && player.getHealth() < player.getMaxHealth()) {
            if (++tickTimer >= 80) {
                player.heal(1.0F);
                addExhaustion(6.0F);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++tickTimer >= 80) {
                // Difficulty is ignored here, whereas Minecraft also starves down to 1 health on
                // normal and to death on hard.
                if (player.getHealth() > 10.0F) player.hurt(player.damageSources().starve(), 1.0F);
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public void addExhaustion(float amount) { exhaustionLevel = Math.min(exhaustionLevel + amount, 40.0F); }
    public boolean needsFood() { return foodLevel < 20; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public float getSaturationLevel() { return saturationLevel; }

    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("foodLevel", foodLevel);
        tag.putFloat("foodSaturationLevel", saturationLevel);
        tag.putFloat("foodExhaustionLevel", exhaustionLevel);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        if (!tag.contains("foodLevel")) return;
        foodLevel = tag.getInt("foodLevel");
        saturationLevel = tag.getFloat("foodSaturationLevel");
        exhaustionLevel = tag.getFloat("foodExhaustionLevel");
    }
}
