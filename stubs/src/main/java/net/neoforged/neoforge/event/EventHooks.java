// Stand-in for NeoForge's EventHooks (not the real class): helpers the game calls around mod hooks.
package net.neoforged.neoforge.event;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public final class EventHooks {
    private EventHooks() {}

    @SuppressWarnings("deprecation")
    public static SpawnGroupData finalizeMobSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty,
                                                  MobSpawnType spawnType, SpawnGroupData spawnData) {
        return mob.finalizeSpawn(level, difficulty, spawnType, spawnData);
    }
}
