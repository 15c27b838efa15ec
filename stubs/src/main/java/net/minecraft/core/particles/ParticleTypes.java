// Stand-in for Minecraft's ParticleTypes (not the real class): the vanilla particle kinds used here, registered at class init.
package net.minecraft.core.particles;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;

public final class ParticleTypes {
    public static final SimpleParticleType BUBBLE = register("bubble");
    public static final SimpleParticleType BUBBLE_POP = register("bubble_pop");
    public static final SimpleParticleType SPLASH = register("splash");
    public static final SimpleParticleType FISHING = register("fishing");
    public static final SimpleParticleType SMOKE = register("smoke");
    public static final SimpleParticleType SQUID_INK = register("squid_ink");
    public static final SimpleParticleType SONIC_BOOM = register("sonic_boom");
    public static final SimpleParticleType HEART = register("heart");
    public static final SimpleParticleType SWEEP_ATTACK = register("sweep_attack");
    public static final SimpleParticleType SNOWFLAKE = register("snowflake");
    public static final SimpleParticleType FLAME = register("flame");
    public static final SimpleParticleType LAVA = register("lava");
    public static final SimpleParticleType DUST_PLUME = register("dust_plume");

    private ParticleTypes() {}

    private static SimpleParticleType register(String name) {
        // This stub's ParticleType discards the limiter flag passed here, while Minecraft stores
        // it and exposes it through getOverrideLimiter.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(false));
    }
}
