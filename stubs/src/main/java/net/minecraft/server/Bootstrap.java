// Stand-in for Minecraft's Bootstrap (not the real class): loads the vanilla content classes so their entries are registered.
package net.minecraft.server;

import java.util.Objects;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Objects.requireNonNull(net.minecraft.sounds.SoundEvents.COD_FLOP);
        Objects.requireNonNull(net.minecraft.world.level.material.Fluids.EMPTY);
        Objects.requireNonNull(net.minecraft.world.level.block.Blocks.AIR);
        Objects.requireNonNull(net.minecraft.core.particles.ParticleTypes.BUBBLE);
        Objects.requireNonNull(net.minecraft.world.level.biome.Biomes.PLAINS);
        Objects.requireNonNull(net.minecraft.world.item.Items.AIR);
        Objects.requireNonNull(net.minecraft.world.effect.MobEffects.POISON);
    }
}
