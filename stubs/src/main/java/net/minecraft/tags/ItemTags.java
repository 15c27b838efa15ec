// Stand-in for Minecraft's ItemTags (not the real class): vanilla item tag keys; members come from tag data.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ItemTags {
    public static final TagKey<Item> FISHES = create("fishes");

    private static TagKey<Item> create(String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(path));
    }

    private ItemTags() {}
}
