/*
 * Runs fish on a live world and checks how they move: anchovy schooling, tuna leaping out of the
 * water and back, bottom dwellers and fish that hold still, the sandfish's reaction to a player,
 * drying out on land, and experience from kills. boot() starts the world once, and clear()
 * discards every entity except the player, so fish() can take the newest entity as the one just
 * summoned. Each test builds its own basin with fill commands at x values well apart from the
 * others.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.*;
import org.junit.jupiter.api.*;

class FishMovementTest {
    @BeforeAll static void boot() { Main.boot(); }

    @AfterEach void clear() { Main.overworld().getAllEntities().forEach(e -> { if (e != Main.player()) e.discard(); }); }

    static StardewFishEntity fish(String type, double x, double y, double z) {
        Main.run("/summon stardew_fishes:" + type + " " + x + " " + y + " " + z);
        var all = Main.overworld().getAllEntities();
        return (StardewFishEntity) all.get(all.size() - 1);
    }

    /**
     * Takes each fish's distance to its farthest partner and returns the largest of these, which
     * is the widest pair distance; an empty list gives 0.
     */
    static double spread(List<StardewFishEntity> l) {
        return l.stream().mapToDouble(a -> l.stream().mapToDouble(a::distanceTo).max().orElse(0)).max().orElse(0);
    }

    @Test void anchoviesGatherAndTunaLeapOutAndBack() {
        Main.run("/fill 8000 43 0 8030 43 45 stone");
        Main.run("/fill 8000 44 0 8030 51 45 water");
        var school = List.of(fish("anchovy", 8010, 47, 10), fish("anchovy", 8018, 47, 10),
                fish("anchovy", 8010, 47, 18), fish("anchovy", 8018, 47, 18));
        var pair = List.of(fish("anchovy", 8015.5, 47, 38.5), fish("anchovy", 8015.5, 47, 38.5));
        // least records the tightest the four-fish school ever gets, apart the widest two fish
        // summoned on the same spot ever drift.
        double least = 99, apart = 0;
        // The body samples before each step, so the first sample is the spawn layout: the school's
        // corners start about 11.3 apart (the diagonal of an 8 by 8 square) and the pair starts at
        // 0.
        for (int t = 0; t < 600; t++, Main.run("/tick step")) {
            least = Math.min(least, spread(school));
            apart = Math.max(apart, spread(pair));
        }
        // Schooling must pull the four within 7 blocks, yet keep the stacked pair more than 1.3
        // apart.
        assertTrue(least < 7 && apart > 1.3, least + " " + apart);
        // A stone box holding two layers of water at y 50 to 51 with air above, so a tuna above
        // 52.5 is clearly out of the water.
        Main.run("/fill 8034 49 -1 8076 56 31 stone");
        Main.run("/fill 8035 52 0 8075 56 30 air");
        Main.run("/fill 8035 50 0 8075 51 30 water");
        var tuna = List.of(fish("tuna", 8049, 50, 15), fish("tuna", 8053, 50, 15), fish("tuna", 8057, 50, 15));
        StardewFishEntity leaper = null;
        for (int t = 0; t < 4000 && leaper == null; t++, Main.tick(1))
            for (var f : tuna) if (f.getY() > 52.5 && f.isJumpingNow()) leaper = f;
        assertNotNull(leaper);
        // Waits up to 60 ticks for the leap to end; the fish must then be under the surface, in
        // water and no longer jumping.
        for (int t = 0; t < 60 && leaper.isJumpingNow(); t++) Main.tick(1);
        assertTrue(leaper.getY() < 52 && leaper.isInWater() && !leaper.isJumpingNow(), "comes back");
    }

    @Test void bottomDwellersStayDownStationaryFishHoldStillSandfishSqueaksAndDrifts() {
        Main.run("/fill 8090 49 0 8120 49 10 sand");
        // Water covers only x 8090 to 8096, so the cucumber, perch and sandfish lie on dry sand at
        // y 50, while the flounder starts in water at y 53.
        Main.run("/fill 8090 50 0 8096 55 6 water");
        var flounder = fish("flounder", 8093, 53, 3);
        var cucumber = fish("sea_cucumber", 8100, 50, 3);
        var perch = fish("perch", 8118, 50, 9);
        var sandfish = fish("sandfish", 8110, 50, 3);
        double perchTop = 0, flounderTop = 0;
        for (int t = 0; t < 200; t++, Main.tick(1)) {
            perchTop = Math.max(perchTop, perch.getY());
            // The flounder is measured only after tick 80, once it has had time to sink from y 53.
            if (t > 80) flounderTop = Math.max(flounderTop, flounder.getY());
        }
        // The flounder keeps within 0.1 of the floor, the stranded perch flops above 50.3, and the
        // sea cucumber has not moved at all.
        assertTrue(flounderTop < 50.1 && perchTop > 50.3 && cucumber.getX() == 8100 && cucumber.getY() == 50);
        Main.player().setHealth(20);
        // Puts the player on the sandfish's block; within three ticks it must hop up and a
        // rabbit-hurt sound must play at its x.
        Main.run("/tp 8110.5 50 3.5");
        Main.tick(3);
        assertTrue(sandfish.getY() > 50.3 && Main.overworld().played().stream()
                .anyMatch(p -> p.name().equals("minecraft:entity.rabbit.hurt") && p.x() == 8110), "squeaks and hops");
        Main.run("/tp 8108.5 50 3.5");
        Main.tick(20);
        // After the hit it drifts at about 0.028 blocks per tick away from the player toward +x,
        // so 30 ticks give 0.84 blocks (within 0.05); 40 ticks later its x velocity is near zero.
        Main.player().attack(sandfish);
        Main.tick(20);
        double from = sandfish.getX();
        Main.tick(30);
        assertEquals(30 * 0.028, sandfish.getX() - from, 0.05, "drifts slowly away");
        Main.tick(40);
        assertEquals(0, sandfish.getDeltaMovement().x, 1e-3, "stops");
    }

    @Test void onlyNoDryOutSpeciesSurviveOnLand() {
        Main.run("/fill 8130 49 0 8140 49 4 stone");
        var l = List.of(fish("perch", 8131, 50, 2), fish("sandfish", 8134, 50, 2), fish("lava_eel", 8137, 50, 2));
        // Negative air makes the fish take suffocation damage: in ten ticks the perch falls from
        // 15 to 13, while the sandfish and lava eel keep 15.
        l.forEach(f -> f.setAirSupply(-15));
        Main.tick(10);
        assertEquals(List.of(13f, 15f, 15f), l.stream().map(f -> f.getHealth()).toList());
    }

    @Test void killedFishGiveXpByWidthAndLegendariesTen() {
        Main.run("/setblock 8195 79 100 stone");
        // The player waits on a stone block 35 blocks from the spot where the fish die.
        Main.player().moveTo(8195.5, 80, 100.5);
        // Map.of fixes no order, which does not matter because each species is counted on its own.
        Map.of("anchovy", 1, "flounder", 2, "tuna", 5, "legend", 10).forEach((type, xp) -> {
            var f = fish(type, 8160, 50, 2);
            // Striking first makes the player the killer, which vanilla requires before it drops
            // experience; kill() then finishes the fish.
            Main.player().attack(f);
            f.kill();
            Main.tick(21);
            int got = 0;
            // The orbs are discarded as they are summed, so the next species is counted from zero.
            for (Entity e : Main.overworld().getAllEntities()) if (e instanceof ExperienceOrb o) { got += o.getValue(); o.discard(); }
            assertEquals(xp, got, type);
        });
    }
}
