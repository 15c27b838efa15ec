/*
 * Holds the deferred register for global loot modifier codecs under "stardew_fishes". A static
 * block adds the "stardew_fishing" codec to it, so calling the empty init is enough to load the
 * class and queue that entry.
 */
package com.obsaren.stardewfishes.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** GLM 에 등록하는 커스텀 LootModifier. init 으로 정적 블록을 트리거해 등록 유도. */
public final class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "stardew_fishes");

    static {
        LOOT_MODIFIERS.register("stardew_fishing", () -> StardewFishLootModifier.CODEC);
    }

    public static void init() {}

    private ModLootModifiers() {}
}
