// Stand-in for Minecraft's LootItemCondition (not the real class): a test on a loot roll, read from its JSON form.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Unlike Minecraft's codec, this one reads only JSON and can write back only conditions it
     * read itself, by returning their stored JSON.
     */
    Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LootItemCondition input) {
            if (input instanceof FromJson j) {
                @SuppressWarnings("unchecked") T json = (T) j.json();
                if (json instanceof JsonElement) return DataResult.success(json);
            }
            return DataResult.error(() -> "Only JSON-read loot conditions can be written");
        }

        @Override
        public <T> DataResult<LootItemCondition> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof JsonObject json)) return DataResult.error(() -> "Loot condition must be a JSON object");
            try {
                return DataResult.success(fromJson(json));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Bad loot condition " + json + ": " + e.getMessage());
            }
        }
    };

    record FromJson(JsonObject json, Predicate<LootContext> test) implements LootItemCondition {
        @Override
        public boolean test(LootContext context) { return test.test(context); }
    }

    static LootItemCondition fromJson(JsonObject json) {
        ResourceLocation kind = ResourceLocation.parse(json.get("condition").getAsString());
        Predicate<LootContext> test = switch (kind.toString()) {
            case "minecraft:random_chance" -> {
                float chance = json.get("chance").getAsFloat();
                yield ctx -> ctx.getRandom().nextFloat() < chance;
            }
            case "minecraft:killed_by_player" -> ctx -> ctx.hasParam(LootContextParams.LAST_DAMAGE_PLAYER);
            case "minecraft:inverted" -> fromJson(json.getAsJsonObject("term")).negate();
            case "minecraft:any_of", "minecraft:all_of" -> {
                List<LootItemCondition> terms = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray("terms")) terms.add(fromJson(e.getAsJsonObject()));
                boolean any = kind.getPath().equals("any_of");
                yield ctx -> any ? terms.stream().anyMatch(t -> t.test(ctx)) : terms.stream().allMatch(t -> t.test(ctx));
            }
            case "neoforge:loot_table_id" -> {
                ResourceLocation id = ResourceLocation.parse(json.get("loot_table_id").getAsString());
                yield ctx -> id.equals(ctx.getQueriedLootTableId());
            }
            // Every other condition type, such as match_tool or survives_explosion, always passes
            // in this stub, whereas Minecraft evaluates it and rejects unknown types when reading.
            default -> ctx -> true;
        };
        return new FromJson(json, test);
    }
}
