// Stand-in for the game's data pack / resource loading (not a real class): reads lang, global loot modifiers and advancements from the classpath.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.resources.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.loot.*;
import net.neoforged.neoforge.registries.*;

public final class ServerDataLoader {
    private static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
    private static final List<AddSpawns> ADD_SPAWNS = new ArrayList<>();

    public record Spawner(EntityType<?> type, int weight, int minCount, int maxCount) {}

    public record AddSpawns(List<ResourceLocation> biomes, List<TagKey<Biome>> biomeTags, List<Spawner> spawners) {
    }

    private ServerDataLoader() {}

    public static List<IGlobalLootModifier> lootModifiers() { return Collections.unmodifiableList(LOOT_MODIFIERS); }

    public static List<Spawner> addedSpawns(ResourceLocation biome) {
        List<Spawner> out = new ArrayList<>();
        for (AddSpawns a : ADD_SPAWNS)
            if (a.biomes().contains(biome) || a.biomeTags().stream().anyMatch(t -> t.contains(biome))) out.addAll(a.spawners());
        return out;
    }


    public static int loadBiomeModifiers() {
        ADD_SPAWNS.clear();
        ClasspathScanner.visit("data/", false, (name, opener) -> {
            if (!name.contains("/neoforge/biome_modifier/") || !name.endsWith(".json")) return;
            JsonObject json = read(name, opener).getAsJsonObject();
            // Only add_spawns modifiers are kept and every other type is skipped, unlike NeoForge,
            // which also applies other biome modifier types such as feature and spawn removal.
            if (!json.get("type").getAsString().equals("neoforge:add_spawns")) return;
            List<ResourceLocation> ids = new ArrayList<>();
            List<TagKey<Biome>> tags = new ArrayList<>();
            JsonElement b = json.get("biomes");
            for (JsonElement e : b.isJsonArray() ? b.getAsJsonArray() : List.of(b)) {
                String v = e.getAsString();
                if (v.startsWith("#")) tags.add(TagKey.create(Registries.BIOME, ResourceLocation.parse(v.substring(1))));
                else ids.add(ResourceLocation.parse(v));
            }
            List<Spawner> spawners = new ArrayList<>();
            JsonElement sp = json.get("spawners");
            for (JsonElement e : sp.isJsonArray() ? sp.getAsJsonArray() : List.of(sp)) {
                JsonObject o = e.getAsJsonObject();
                ResourceLocation typeId = ResourceLocation.parse(o.get("type").getAsString());
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(typeId);
                if (type == null) throw new IllegalStateException("Unknown entity type " + typeId + " in " + name);
                spawners.add(new Spawner(type, o.get("weight").getAsInt(), o.get("minCount").getAsInt(), o.get("maxCount").getAsInt()));
            }
            ADD_SPAWNS.add(new AddSpawns(ids, tags, spawners));
        });
        return ADD_SPAWNS.size();
    }

    public static int loadLang() {
        Map<String, String> table = Language.getInstance().getLanguageData();
        int before = table.size();
        ClasspathScanner.visit("assets/", false, (name, opener) -> {
            // Only en_us.json files are read, so every key resolves to English, whereas the game
            // layers the chosen language over en_us.
            if (!name.endsWith("/lang/en_us.json")) return;
            JsonObject json = read(name, opener).getAsJsonObject();
            json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        });
        return table.size() - before;
    }

    @SuppressWarnings("unchecked")
    public static int loadLootModifiers() {
        LOOT_MODIFIERS.clear();
        List<ResourceLocation> ids = new ArrayList<>();
        ClasspathScanner.visit("data/neoforge/loot_modifiers/global_loot_modifiers.json", false, (name, opener) -> {
            JsonObject json = read(name, opener).getAsJsonObject();
            if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
            for (JsonElement e : json.getAsJsonArray("entries")) {
                ResourceLocation id = ResourceLocation.parse(e.getAsString());
                if (!ids.contains(id)) ids.add(id);
            }
        });
        for (ResourceLocation id : ids) {
            String res = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
            InputStream in = ServerDataLoader.class.getClassLoader().getResourceAsStream(res);
            if (in == null) throw new IllegalStateException("Missing loot modifier " + res);
            JsonObject json = read(res, () -> in).getAsJsonObject();
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(type);
            if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type + " in " + res);
            LOOT_MODIFIERS.add(((MapCodec<IGlobalLootModifier>) codec).codec().parse(JsonOps.INSTANCE, json).getOrThrow());
        }
        return LOOT_MODIFIERS.size();
    }

    public static int loadAdvancements(ServerAdvancementManager manager) {
        int[] count = {0};
        ClasspathScanner.visit("data/", false, (name, opener) -> {
            String[] parts = name.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("advancement") || !name.endsWith(".json")) return;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            Advancement adv = Advancement.CODEC.parse(JsonOps.INSTANCE, read(name, opener)).getOrThrow();
            manager.add(new AdvancementHolder(id, adv));
            count[0]++;
        });
        return count[0];
    }

    private static JsonElement read(String name, ClasspathScanner.Opener opener) {
        try (Reader r = new InputStreamReader(opener.open(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
}
