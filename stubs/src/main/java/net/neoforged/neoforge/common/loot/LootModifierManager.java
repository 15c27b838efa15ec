// Stand-in for NeoForge's LootModifierManager (not the real class): the global loot modifiers loaded from data, in order.
package net.neoforged.neoforge.common.loot;

import java.util.*;
import net.minecraft.server.*;

public final class LootModifierManager {
    public static List<IGlobalLootModifier> getAllLootMods() { return ServerDataLoader.lootModifiers(); }

    private LootModifierManager() {}
}
