// Stand-in for Minecraft's MobEffect (not the real class): a status effect kind; subclasses act on the entity each due tick.
package net.minecraft.world.effect;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }

    public int getColor() { return color; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(this);
        return id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
    }
}
