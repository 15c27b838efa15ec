// Stand-in for Minecraft's MobEffects (not the real class): the vanilla effects the mod uses, registered at class init.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public final class MobEffects {
    public static final Holder<MobEffect> POISON = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x87A363) {
        @Override public boolean applyEffectTick(LivingEntity e, int amp) {
            if (e.getHealth() > 1.0F) e.hurt(e.damageSources().magic(), 1.0F);
            return true;
        }
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amp) { return every(duration, 25 >> amp); }
    });
    public static final Holder<MobEffect> WITHER = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x736156) {
        @Override public boolean applyEffectTick(LivingEntity e, int amp) {
            e.hurt(e.damageSources().wither(), 1.0F);
            return true;
        }
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amp) { return every(duration, 40 >> amp); }
    });
    public static final Holder<MobEffect> HUNGER = register("hunger", new MobEffect(MobEffectCategory.HARMFUL, 0x587653) {
        @Override public boolean applyEffectTick(LivingEntity e, int amp) {
            if (e instanceof Player p) p.causeFoodExhaustion(0.005F * (amp + 1));
            return true;
        }
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amp) { return true; }
    });
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x98DAC0));
    public static final Holder<MobEffect> BLINDNESS = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
    public static final Holder<MobEffect> CONFUSION = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));
    /**
     * Carries no movement speed attribute modifier, unlike Minecraft's speed effect, which raises
     * movement speed by 20% per level.
     */
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF));

    private static boolean every(int duration, int interval) { return interval <= 0 || duration % interval == 0; }

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), effect);
    }

    private MobEffects() {}
}
