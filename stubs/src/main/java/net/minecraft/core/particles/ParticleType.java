// Stand-in for Minecraft's ParticleType (not the real class): a registered particle kind.
package net.minecraft.core.particles;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {}

    @Override public String toString() {
        ResourceLocation key = BuiltInRegistries.PARTICLE_TYPE.getKey(this);
        return key == null ? "unregistered_particle" : key.toString();
    }
}
