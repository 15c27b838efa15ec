/*
 * In-game tests for the crab, lobster, crayfish and snail mobs on a stone platform that each test
 * rebuilds. They cover hit reactions and leaps, leaving water, drowning and breeding, the snail's
 * hiding timer, and death experience. Each test drives the game through Main commands and single
 * ticks, then reads entity state.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.crawler.SnailEntity;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

class CrawlerTest {
    static ServerPlayer p;

    /**
     * Builds a stone floor topped at Y 63 with cleared air above, and places a survival player at
     * full health on it.
     */
    @BeforeEach void ground() {
        p = Main.player();
        Main.run("/fill 5090 58 -8 5130 63 8 minecraft:stone");
        Main.run("/fill 5090 64 -8 5130 70 8 minecraft:air");
        Main.run("/gamemode survival");
        Main.run("/tp 5100.5 64 0.5");
        Main.run("look -90 30");
        p.setHealth(20);
    }

    /**
     * Runs the kill twice; the first test also calls this directly between species.
     */
    @AfterEach void clear() { for (int i = 0; i < 2; i++) Main.run("/kill @e[type=!minecraft:player]"); }

    static Animal spawn(String id, double x, double y, double z) {
        Main.run("/summon stardew_fishes:" + id + " " + x + " " + y + " " + z);
        var all = Main.overworld().getAllEntities();
        // Takes the last entity the overworld lists as the one just summoned.
        return (Animal) all.get(all.size() - 1);
    }

    @Test void aHitCrawlerTurnsAndBitesCrabsAndLobstersLeapOnlyCrabsJoin() {
        for (String s : "crab lobster crayfish".split(" ")) {
            Animal c = spawn(s, 5102.5, 64, 0.5), crab = spawn("crab", 5104, 64, 4), lobster = spawn("lobster", 5104, 64, -4);
            Main.tick(1);
            Main.run("/tp 5100.5 64 0.5");
            p.setDeltaMovement(Vec3.ZERO);
            p.invulnerableTime = 0;
            p.setHealth(20);
            Main.run("attack");
            double top = 0;
            // Ticks until the player is hurt and, for crabs and lobsters, the hit mob has risen
            // above 64.3, or until 200 ticks pass; top keeps the highest Y seen.
            for (int t = 0; (p.getHealth() == 20 || top < 64.3 && !s.equals("crayfish")) && t < 200; t++, top = Math.max(top, c.getY())) Main.tick(1);
            assertSame(p, c.getTarget(), s);
            assertTrue(p.getHealth() < 20, s);
            assertEquals(!s.equals("crayfish"), top > 64.3, s);
            // A bystander of the hit species joins the fight, while hitting a crayfish draws in
            // neither bystander.
            assertEquals(s.equals("crab"), crab.getTarget() == p, s);
            assertEquals(s.equals("lobster"), lobster.getTarget() == p, s);
            clear();
        }
    }

    @Test void crawlersLeaveWaterNeverDrownAndNeverBreed() {
        Main.run("/fill 5104 61 -3 5110 63 3 minecraft:water");
        // The crayfish starts inside the stone, and the next setblock turns its cell into one
        // enclosed water block.
        Animal crab = spawn("crab", 5107.5, 61, 0.5), under = spawn("crayfish", 5120.5, 60, 0.5);
        Main.run("/setblock 5120 60 0 minecraft:water");
        crab.setTarget(p);
        int t = 0;
        while (t++ < 300 && (crab.isInWater() || crab.getY() < 64)) Main.tick(1);
        assertFalse(crab.isInWater());
        crab.setTarget(null);
        // Brings the run up to 340 ticks in all, counting the ticks spent getting the crab out.
        Main.tick(340 - t);
        // Health still at 12 after that long in water shows the crayfish took no drowning damage.
        assertEquals(12, under.getHealth());
        for (Item i : BuiltInRegistries.ITEM) assertFalse(crab.isFood(new ItemStack(i)) || under.isFood(new ItemStack(i)));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD));
        p.interactOn(crab, InteractionHand.MAIN_HAND);
        assertFalse(crab.isInLove());
    }

    @Test void aSnailShutsNearSurvivorsAndAfterHitsAndOpensFortyTicksLater() {
        SnailEntity snail = (SnailEntity) spawn("snail", 5103, 64, 0.5);
        Main.tick(2);
        assertTrue(snail.isHiding());
        assertFalse(snail.hurt(snail.damageSources().playerAttack(p), 3));
        Main.run("/gamemode creative");
        // A creative player does not keep the snail shut, so the timer runs: still shut 38 ticks
        // after the switch, open at 40.
        Main.tick(38);
        assertTrue(snail.isHiding());
        Main.tick(2);
        assertFalse(snail.isHiding());
        assertTrue(snail.hurt(snail.damageSources().playerAttack(p), 3));
        assertTrue(snail.isHiding());
        // Once open, the snail takes the 3 damage, which leaves 7.
        assertEquals(7, snail.getHealth());
    }

    @Test void deathXpFollowsWidthAndASnailGivesOne() {
        String[] ids = {"crab", "lobster", "crayfish", "snail"};
        for (int i = 0; i < 4; i++) spawn(ids[i], 5110 + 5 * i, 64, 0.5).hurt(p.damageSources().playerAttack(p), 100);
        Main.tick(21);
        int[] xp = new int[4];
        for (Entity e : Main.overworld().getAllEntities())
            if (e instanceof ExperienceOrb o) xp[(int) (o.getX() - 5108) / 5] += o.getValue();
        assertArrayEquals(new int[] {2, 3, 2, 1}, xp);
    }
}
