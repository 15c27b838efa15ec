// Stand-in for Minecraft's BuiltInLootTables (not the real class): keys of the vanilla loot tables the stand-in uses.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> FISHING = key("gameplay/fishing");

    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(path));
    }

    private BuiltInLootTables() {}
}
