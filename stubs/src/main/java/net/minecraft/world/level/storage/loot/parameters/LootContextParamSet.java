// Stand-in for Minecraft's LootContextParamSet (not the real class): the parameters a kind of loot roll needs.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> allowed) {
    public boolean isAllowed(LootContextParam<?> param) { return required.contains(param) || allowed.contains(param); }
}
