/*
 * Checks the natural spawn rules of the mod's fish. Season, time of day and weather hold back
 * natural spawns but not spawn-egg spawns; sandfish need sand; lava eels need lava and pass only a
 * fraction of checks in the Nether; a naturally spawned angler brings a ms_angler. boot() makes
 * sure the player is in the overworld and keeps it in o. mob() creates an entity at y 62 without
 * adding it to the world, so rule checks leave the world unchanged.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class NaturalSpawnTest {
    static ServerLevel o;

    @BeforeAll static void boot() {
        Main.boot();
        if (Main.player().level() != Main.overworld()) Main.run("portal");
        o = Main.overworld();
    }

    @AfterEach void clear() {
        // Discards mobs between x 2990 and 3140 and resets the weather, so one test's spawns and
        // rain do not carry into the next.
        o.getAllEntities().stream().filter(e -> e instanceof Mob && e.getX() > 2990 && e.getX() < 3140).forEach(Entity::discard);
        Main.run("/weather clear");
    }

    static EntityType<?> type(String id) { return EntityType.byString("stardew_fishes:" + id).get(); }

    static Mob mob(ServerLevel level, String id, double x) {
        Mob m = (Mob) type(id).create(level);
        m.moveTo(x, 62, 0.5, 0, 0);
        return m;
    }

    /**
     * Asks whether the species could spawn naturally, using a fresh, unadded mob at x 3100.5, y
     * 62.
     */
    static boolean natural(String id) { return mob(o, id, 3100.5).checkSpawnRules(o, MobSpawnType.NATURAL); }

    static List<String> species(double x) {
        // Returns the sorted species names of fish within two blocks of x, which tells the two
        // angler spots apart.
        return o.getEntitiesOfClass(StardewFishEntity.class, new AABB(x - 2, 55, -2, x + 2, 70, 3))
                .stream().map(StardewFishEntity::speciesName).sorted().toList();
    }

    @Test void summerRiverPoolGetsOnlyFishWhoseConditionsHold() {
        Main.run("/fill 3000 59 -40 3080 59 40 minecraft:stone");
        Main.run("/fill 3000 60 -40 3080 61 40 minecraft:water");
        // Marks the pool as river biome so that river habitats apply.
        Main.run("/fillbiome 3000 0 -40 3080 100 40 minecraft:river");
        Main.run("/tp 3040.5 62 0.5");
        Main.run("/gamemode creative"); // so the pikes that spawn leave the player alive for the next tests
        Main.run("/season set summer");
        // Time 6000 is midday; 1200 ticks of natural spawning then run in summer.
        Main.run("/time set 6000");
        Main.tick(1200);
        List<StardewFishEntity> fish = o.getEntitiesOfClass(StardewFishEntity.class, new AABB(2998, 55, -42, 3082, 65, 42));
        assertFalse(fish.isEmpty());
        // None of these three species may appear; the next test shows perch held back in summer.
        for (StardewFishEntity f : fish) assertFalse(Set.of("perch", "lingcod", "bream").contains(f.speciesName()), f.speciesName());
        Main.run("/fill 3000 60 -40 3080 61 40 minecraft:air");
    }

    @Test void seasonTimeAndRainHoldBackOnlyNaturalSpawns() {
        Main.run("/season set winter");
        // 30000 is 6000 into the next 24000-tick day, so it is midday again; 15000 is night and
        // 3000 is morning.
        Main.run("/time set 30000");
        assertTrue(natural("perch"));
        assertFalse(natural("bream") || natural("octopus"));
        // A spawn-egg check passes even though the season blocks the same species naturally.
        assertTrue(mob(o, "octopus", 3100.5).checkSpawnRules(o, MobSpawnType.SPAWN_EGG));
        Main.run("/season set summer");
        assertFalse(natural("perch"));
        assertTrue(natural("octopus"));
        assertTrue(mob(o, "perch", 3100.5).checkSpawnRules(o, MobSpawnType.SPAWN_EGG));
        Main.run("/time set 15000");
        assertTrue(natural("bream"));
        assertFalse(natural("octopus"));
        Main.run("/time set 3000");
        assertTrue(natural("rainbow_trout"));
        assertFalse(natural("catfish"));
        Main.run("/weather rain");
        assertFalse(natural("rainbow_trout"));
        assertTrue(natural("catfish"));
    }

    @Test void sandfishOnSandLavaEelInLavaAndOneInEightInTheNether() {
        Main.run("/setblock 3110 60 0 minecraft:sand");
        Main.run("/setblock 3112 60 0 minecraft:stone");
        Main.run("/fill 3114 60 0 3114 61 0 minecraft:lava");
        // Each row is x, y, expected: sandfish pass on sand and fail on stone; a lava eel passes
        // at y 60 in the lava and fails at y 61. Both the placement check and the natural rule
        // must match the expected value.
        for (int[] c : new int[][] {{3110, 61, 1}, {3112, 61, 0}, {3114, 60, 1}, {3114, 61, 0}}) {
            EntityType<?> t = type(c[0] == 3114 ? "lava_eel" : "sandfish");
            BlockPos pos = new BlockPos(c[0], c[1], 0);
            assertEquals(c[2] == 1, SpawnPlacements.isSpawnPositionOk(t, o, pos)
                    && SpawnPlacements.checkSpawnRules(t, o, MobSpawnType.NATURAL, pos, o.random), Arrays.toString(c));
        }
        ServerLevel n8 = Main.server().getLevel(Level.NETHER);
        Mob eel = mob(n8, "lava_eel", 3100.5), over = mob(o, "lava_eel", 3100.5);
        int n = 0;
        for (int i = 0; i < 800; i++) {
            if (eel.checkSpawnRules(n8, MobSpawnType.NATURAL)) n++;
            assertTrue(over.checkSpawnRules(o, MobSpawnType.NATURAL));
        }
        // The 800 Nether checks must pass between 56 and 144 times, around the 100 a one-in-eight
        // rate gives, while the overworld check must pass every time.
        assertTrue(n > 55 && n < 145, "" + n);
    }

    @Test void aNaturalAnglerBringsMsAnglerASummonedOneDoesNot() {
        Main.run("/summon stardew_fishes:angler 3120.5 62 0.5");
        Mob angler = mob(o, "angler", 3130.5);
        // Running finalizeSpawn as NATURAL before adding brings a ms_angler next to this angler;
        // the one placed by /summon at 3120.5 stays alone.
        angler.finalizeSpawn(o, o.getCurrentDifficultyAt(angler.blockPosition()), MobSpawnType.NATURAL, null);
        o.addFreshEntity(angler);
        assertEquals(List.of("angler"), species(3120.5));
        assertEquals(List.of("angler", "ms_angler"), species(3130.5));
    }
}
