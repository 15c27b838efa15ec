// Stand-in for Minecraft's TagLoader (not the real class): reads data/<ns>/tags/<registry path>/<path>.json from the classpath.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import net.minecraft.resources.*;
import java.util.*;

public final class TagLoader {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new HashMap<>();

    private TagLoader() {}

    public static synchronized Set<ResourceLocation> members(TagKey<?> tag) {
        Set<ResourceLocation> cached = CACHE.get(tag);
        if (cached != null) return cached;
        CACHE.put(tag, Set.of()); // guards against cycles
        Set<ResourceLocation> out = new LinkedHashSet<>();
        String dir = tag.registry().location().getPath();
        String res = "data/" + tag.location().getNamespace() + "/tags/" + dir + "/" + tag.location().getPath() + ".json";
        try {
            Enumeration<URL> urls = TagLoader.class.getClassLoader().getResources(res);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (id.startsWith("#")) {
                            out.addAll(members(new TagKey<>(tag.registry(), ResourceLocation.parse(id.substring(1)))));
                        } else {
                            // Ids go in without any check that the entry exists in its registry,
                            // and an object entry's required flag is ignored; Minecraft rejects a
                            // missing required entry and drops a missing optional one.
                            out.add(ResourceLocation.parse(id));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tag file " + res, e);
        }
        Set<ResourceLocation> result = Collections.unmodifiableSet(out);
        CACHE.put(tag, result);
        return result;
    }

}
