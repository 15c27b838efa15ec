// Stand-in for Minecraft's Advancement (not the real class): parent, criteria and requirements read from data/<ns>/advancement/*.json.
package net.minecraft.advancements;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;

/**
 * Only parent, criteria and requirements are read, whereas Minecraft's advancement also reads
 * display, rewards and the telemetry flag.
 */
public record Advancement(Optional<ResourceLocation> parent, Map<String, Criterion> criteria, AdvancementRequirements requirements) {
    public static final Codec<Advancement> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Advancement input) {
            // Encoding always fails here, whereas Minecraft's Advancement.CODEC also writes
            // advancements.
            return DataResult.error(() -> "Advancements are only read");
        }

        @Override
        public <T> DataResult<Advancement> parse(DynamicOps<T> ops, T input) {
            // Only a gson JsonObject is accepted whatever the ops are, whereas Minecraft's codec
            // reads through any DynamicOps.
            if (!(input instanceof JsonObject json)) return DataResult.error(() -> "Advancement must be a JSON object");
            try {
                return DataResult.success(fromJson(json));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Bad advancement: " + e.getMessage());
            }
        }
    };

    public static Advancement fromJson(JsonObject json) {
        Optional<ResourceLocation> parent = json.has("parent") ? Optional.of(ResourceLocation.parse(json.get("parent").getAsString())) : Optional.empty();
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        if (json.has("criteria")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
                criteria.put(e.getKey(), Criterion.fromJson(e.getValue().getAsJsonObject()));
            }
        }
        AdvancementRequirements req;
        if (json.has("requirements")) {
            List<List<String>> groups = new ArrayList<>();
            for (JsonElement g : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement n : (JsonArray) g) names.add(n.getAsString());
                groups.add(names);
            }
            req = new AdvancementRequirements(groups);
        } else {
            req = AdvancementRequirements.allOf(criteria.keySet());
        }
        return new Advancement(parent, java.util.Collections.unmodifiableMap(criteria), req);
    }

    public boolean grantMet(Player player, AdvancementProgress progress) {
        boolean changed = false;
        for (Map.Entry<String, Criterion> e : criteria.entrySet()) {
            if (!progress.isCriterionDone(e.getKey()) && e.getValue().isMetBy(player)) changed |= progress.grantProgress(e.getKey());
        }
        return changed;
    }
}
