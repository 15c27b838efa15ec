// Stand-in for Minecraft's ReloadableServerRegistries (not the real class): loot tables read from data/<ns>/loot_table/<path>.json on first use.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {}

    public static class Holder {
        private final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();

        /**
         * Each table is read from the classpath at its first lookup and then cached, whereas
         * Minecraft loads every table when data is reloaded.
         */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.computeIfAbsent(key.location(), Holder::load);
        }

        private static LootTable load(ResourceLocation id) {
            String res = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
            InputStream in = Holder.class.getClassLoader().getResourceAsStream(res);
            if (in == null) return LootTable.EMPTY;
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(r);
                LootTable table = LootTable.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
                table.setLootTableId(id);
                return table;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read " + res, e);
            }
        }
    }
}
