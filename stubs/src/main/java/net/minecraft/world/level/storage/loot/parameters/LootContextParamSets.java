// Stand-in for Minecraft's LootContextParamSets (not the real class): the vanilla kinds of loot rolls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

public final class LootContextParamSets {
    public static final LootContextParamSet EMPTY = new LootContextParamSet(Set.of(), Set.of());
    public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(ORIGIN), Set.of(THIS_ENTITY));
    public static final LootContextParamSet FISHING = new LootContextParamSet(Set.of(ORIGIN, TOOL), Set.of(THIS_ENTITY));
    public static final LootContextParamSet ENTITY = new LootContextParamSet(Set.of(THIS_ENTITY, ORIGIN, DAMAGE_SOURCE),
            Set.of(ATTACKING_ENTITY, DIRECT_ATTACKING_ENTITY, LAST_DAMAGE_PLAYER));
    /**
     * Minecraft's block set also allows the explosion radius parameter, which this stub does not
     * define.
     */
    public static final LootContextParamSet BLOCK = new LootContextParamSet(Set.of(BLOCK_STATE, ORIGIN, TOOL),
            Set.of(THIS_ENTITY, BLOCK_ENTITY));

    private LootContextParamSets() {}
}
