// Stand-in for Minecraft's TagKey (not the real class): a tag id for one registry; members come from tag data on the classpath.
package net.minecraft.tags;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(ResourceLocation id) {
        return TagLoader.members(this).contains(id);
    }


    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
