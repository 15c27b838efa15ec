// Stand-in for Minecraft's BlockTags (not the real class): vanilla block tag keys; members come from tag data.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
    public static final TagKey<Block> SAND = create("sand");

    private static TagKey<Block> create(String path) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(path));
    }

    private BlockTags() {}
}
