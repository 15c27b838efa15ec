/*
 * Tests the /stardewfishes jump command, which makes the selected fish that are in water leap.
 * jump() moves the player and returns the command's text; summon() finds a new entity by its
 * block-centred x and z. The Korean output reports how many fish will jump and how many targets
 * were skipped for being out of water or for not being fish. clear() discards non-player entities
 * between x 1000 and 1200, where every test builds.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.*;

class JumpCommandTest {
    @BeforeAll static void boot() { Main.boot(); }

    @AfterEach void clear() {
        Main.overworld().getAllEntities().stream()
                .filter(e -> !(e instanceof Player) && e.getX() > 1000 && e.getX() < 1200).forEach(Entity::discard);
    }

    static Entity summon(String type, int x, int y, int z) {
        Main.run("/summon stardew_fishes:" + type + " " + x + " " + y + " " + z);
        // Summons land at block centre, so matching x+.5 and z+.5 finds the new entity;
        // orElseThrow fails if none is there.
        return Main.overworld().getAllEntities().stream().filter(e -> e.getX() == x + .5 && e.getZ() == z + .5).findFirst().orElseThrow();
    }

    /** Runs the command as the console player, standing 18 blocks off the pool at x. */
    static String jump(int x, String targets) {
        Main.player().moveTo(x + .5, 70, 20, 0, 0);
        return StartTest.run("/stardewfishes jump " + targets);
    }

    @Test void fishInWaterJumpOutAndBackAndTheRestAreCounted() {
        Main.run("/fill 1000 59 -12 1028 59 16 minecraft:stone");
        // The water stops at x 1024, so the chub at 1027 lies on dry stone; the crab sits in the
        // water but is not a fish.
        Main.run("/fill 1000 60 -12 1024 62 16 minecraft:water");
        var perch = (StardewFishEntity) summon("perch", 1010, 62, 2);
        var tuna = (StardewFishEntity) summon("tuna", 1013, 62, 2);
        summon("chub", 1027, 60, 1);
        summon("crab", 1016, 60, 4);
        String out = jump(1015, "@e[type=!minecraft:player,distance=..30]");
        // Expects two fish set to jump, one target skipped as out of water and one skipped as not
        // a fish.
        assertTrue(out.contains("물고기 2마리가 곧 점프") && out.contains("물 밖에 있어서 1마리 제외")
                && out.contains("물고기 아닌 대상 1개 제외"), out);
        double perchTop = 0, tunaTop = 0;
        boolean perchBack = false, tunaBack = false; // the tuna may leap again by itself afterwards
        for (int i = 0; i < 40; i++) {
            Main.tick(1);
            perchTop = Math.max(perchTop, perch.getY());
            tunaTop = Math.max(tunaTop, tuna.getY());
            // A fish counts as back once it has passed 63.5 and is in water and not jumping again;
            // the |= latches a return seen on any tick.
            perchBack |= perchTop > 63.5 && perch.isInWater() && !perch.isJumpingNow();
            tunaBack |= tunaTop > 63.5 && tuna.isInWater() && !tuna.isJumpingNow();
        }
        assertTrue(perchTop > 63.5 && tunaTop > 63.5, perchTop + " " + tunaTop);
        assertTrue(perchBack && tunaBack);
    }

    @Test void aFishThreeBlocksDownRisesBeforeItJumps() {
        Main.run("/fill 1100 59 0 1104 59 4 minecraft:stone");
        // The water here is six deep (y 60 to 65), so the perch at 62 is three blocks under the
        // surface.
        Main.run("/fill 1100 60 0 1104 65 4 minecraft:water");
        var fish = (StardewFishEntity) summon("perch", 1102, 62, 2);
        assertTrue(jump(1102, "@e[type=stardew_fishes:perch,distance=..30]").contains("물고기 1마리"));
        Main.tick(5);
        // Five ticks after the command the perch has risen but is still in water and not yet
        // jumping; within 30 more ticks it must clear 66.5.
        assertTrue(fish.getY() > 62.3 && fish.isInWater() && !fish.isJumpingNow(), "" + fish.getY());
        double top = 0;
        for (int i = 0; i < 30; i++) {
            Main.tick(1);
            top = Math.max(top, fish.getY());
        }
        assertTrue(top > 66.5, "" + top);
    }

    @Test void nothingQualifiesGivesTheFailureWithCounts() {
        Main.run("/fill 1150 59 0 1156 59 2 minecraft:stone");
        summon("chub", 1150, 60, 1);
        summon("crab", 1152, 60, 1);
        // When nothing qualifies the command prints one failure line with each skip count; a lone
        // player target counts as one non-fish.
        assertEquals("점프시킬 대상이 없습니다. (물 밖에 있음 1마리) (물고기 아닌 대상 1개)",
                jump(1152, "@e[type=!minecraft:player,distance=..30]").strip());
        assertEquals("점프시킬 대상이 없습니다. (물고기 아닌 대상 1개)", jump(1152, "Player").strip());
        summon("sandfish", 1154, 60, 1); // counts as in water even on sand/stone
        assertTrue(jump(1152, "@e[type=stardew_fishes:sandfish,distance=..30]").contains("물고기 1마리"));
    }

    @Test void nonOperatorsAreRefused() {
        // At permission level 0 the command is not even recognised; the finally block restores
        // level 4 so that later tests can still run it.
        Main.run("op 0");
        try {
            assertTrue(jump(1180, "@e").contains("Unknown or incomplete command"));
        } finally {
            Main.run("op 4");
        }
    }
}
