/*
 * Client-side record of discovered ids, replaced as a whole by set and queried by has.
 */
package com.obsaren.stardewfishes.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class ClientCodexCache {
    private static Set<ResourceLocation> discovered = new HashSet<>();

    public static void set(Set<ResourceLocation> ids) {
        // The caller's set is kept as is, so later changes to it show up here.
        discovered = ids;
    }
    public static boolean has(ResourceLocation id) {
        return discovered.contains(id);
    }

    private ClientCodexCache() {
    }
}
