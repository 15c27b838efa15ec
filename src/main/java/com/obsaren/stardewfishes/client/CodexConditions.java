/*
 * Lists the fish pool entries that yield a given item.
 */
package com.obsaren.stardewfishes.client;

import com.obsaren.stardewfishes.loot.FishEntry;
import com.obsaren.stardewfishes.loot.FishPool;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public final class CodexConditions {

    public static List<FishEntry> forItem(Item item) {
        List<FishEntry> out = new ArrayList<>();
        // Keeps FishPool.all() order; an item with no matching entry gives an empty list.
        for (FishEntry e : FishPool.all()) {
            // Items are compared by reference, matching the exact registered item instance.
            if (e.item().get() == item) out.add(e);
        }
        return out;
    }
    private CodexConditions() {
    }

}
