// Stand-in for Minecraft's PlayerAdvancements (not the real class): one player's progress per advancement.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
    private final net.minecraft.server.level.ServerPlayer player;

    public PlayerAdvancements() { this(null); }

    public PlayerAdvancements(net.minecraft.server.level.ServerPlayer player) { this.player = player; }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        AdvancementProgress p = progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.value().requirements()));
        if (player != null && !p.isDone()) advancement.value().grantMet(player, p);
        return p;
    }


    /**
     * Only records the criterion: unlike Minecraft, completing an advancement here gives no
     * rewards and announces nothing.
     */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return getOrStartProgress(advancement).grantProgress(criterion);
    }
}
