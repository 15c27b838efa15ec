// Stand-in for Minecraft's LootContext (not the real class): one running loot roll: its parameters, random source and table id.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import org.jetbrains.annotations.*;

/**
 * Unlike Minecraft's, this context records no visited tables to stop recursive loot and has no
 * setter for the queried table id.
 */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    @Nullable private ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, @Nullable ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public boolean hasParam(LootContextParam<?> param) { return params.hasParam(param); }

    @Nullable
    public <T> T getParamOrNull(LootContextParam<T> param) { return params.getParamOrNull(param); }


    public ServerLevel getLevel() { return params.getLevel(); }

    public RandomSource getRandom() { return random; }

    public float getLuck() { return params.getLuck(); }

    @Nullable
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }

}
