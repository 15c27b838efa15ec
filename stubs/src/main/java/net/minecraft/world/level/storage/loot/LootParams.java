// Stand-in for Minecraft's LootParams (not the real class): the level, parameter values and luck for one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import org.jetbrains.annotations.*;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level;
        this.params = Map.copyOf(params);
        this.luck = luck;
    }

    public ServerLevel getLevel() { return level; }

    public float getLuck() { return luck; }

    public boolean hasParam(LootContextParam<?> param) { return params.containsKey(param); }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getParamOrNull(LootContextParam<T> param) { return (T) params.get(param); }


    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }

        public ServerLevel getLevel() { return level; }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param); else params.put(param, value);
            return this;
        }

        public Builder withLuck(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * This stub only checks that required parameters are present, while Minecraft's create
         * also throws when a parameter outside the set's required and allowed ones was given.
         */
        public LootParams create(LootContextParamSet set) {
            for (LootContextParam<?> p : set.required()) {
                if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required loot parameter " + p);
            }
            return new LootParams(level, params, luck);
        }
    }
}
