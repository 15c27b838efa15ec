// Stand-in for Minecraft's ParticleOptions (not the real class): a particle kind plus its parameters.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
