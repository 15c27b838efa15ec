/*
 * Registers the mod's data component types under the stardew_fishes namespace. Their holders
 * resolve only after `COMPONENTS` has been registered with the mod event bus.
 */
package com.obsaren.stardewfishes.item;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents("stardew_fishes");

    /**
     * Holds a plain string. The codec saves it with the item, and the UTF-8 stream codec sends it
     * to clients for the bucket tooltip.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> BUCKET_FISH_SPECIES =
            COMPONENTS.registerComponentType("bucket_fish_species", builder -> builder
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8));

    /**
     * Empty by design: calling it loads the class, creating the static fields above.
     */
    public static void init() {}
}
