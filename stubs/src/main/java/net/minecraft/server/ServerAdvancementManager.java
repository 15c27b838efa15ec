// Stand-in for Minecraft's ServerAdvancementManager (not the real class): the advancements loaded from data/<ns>/advancement/*.json.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();

    public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }


    public void add(AdvancementHolder holder) { advancements.put(holder.id(), holder); }
}
