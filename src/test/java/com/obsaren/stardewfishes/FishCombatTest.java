/*
 * Builds a walled water pool at x 5000 to 5024 and checks how the mod's fish fight the
 * survival-mode player. It covers a pike spotting and biting the player, the charge goal's
 * cooldown and need for water, the effect each species' hit applies, retaliation spreading to kin
 * and angler partners, and pikes hunting prey. pool() runs before every test: it rebuilds stone
 * and water and resets the player to full health with no effects. clear() kills every non-player
 * entity afterwards, so fish() can take the newest entity as the one just summoned.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.fish.*;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.*;

class FishCombatTest {
    static ServerPlayer p;

    /**
     * Refills only the inner volume, so the stone shell from pool() stays as walls and floor while
     * tests swap the inside between water, air and stone.
     */
    static void fill(String block) { Main.run("/fill 5003 59 -7 5023 66 7 minecraft:" + block); }

    @BeforeEach void pool() {
        p = Main.player();
        Main.run("/fill 5000 58 -8 5024 66 8 minecraft:stone");
        fill("water");
        p.moveTo(5010.5, 62, 0.5);
        Main.run("/gamemode survival");
        p.setHealth(20);
        p.removeAllEffects();
    }

    @AfterEach void clear() { for (int i = 0; i < 2; i++) Main.run("/kill @e[type=!minecraft:player]"); }

    /**
     * Bare ids get the mod namespace and full ids such as minecraft:cod pass through unchanged;
     * the last entity in the overworld list is returned as the summon.
     */
    static Mob fish(String id, double x, double y, double z) {
        Main.run("/summon " + (id.contains(":") ? id : "stardew_fishes:" + id) + " " + x + " " + y + " " + z);
        var all = Main.overworld().getAllEntities();
        return (Mob) all.get(all.size() - 1);
    }

    /**
     * True if any of the last n recorded sounds or particles has the given name; an n larger than
     * the record count makes subList throw.
     */
    static boolean last(int n, String name) {
        var r = Main.overworld().played();
        return r.subList(r.size() - n, r.size()).stream().anyMatch(x -> x.name().equals(name));
    }

    @Test void aPikeChasesAndBitesFaster() {
        // Puts the player just above the water, three blocks over the pike summoned at y 64, so it
        // is within the pike's upward sight.
        Main.run("/tp 5002.5 67 0.5");
        Main.run("/fill 5003 59 -7 5023 63 7 minecraft:stone"); // shallow: a pike looks no more than 4 blocks up
        Mob pike = fish("pike", 5009, 64, 0.5);
        // Stops at the first damage or after 600 ticks, so the assertions below fail rather than
        // loop forever if the pike never bites.
        for (int t = 0; p.getHealth() == 20 && t < 600; t++) Main.tick(1);
        assertSame(p, pike.getTarget());
        assertTrue(p.getHealth() < 20);
        assertEquals(1.4, pike.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
    }

    @Test void aChargeWaitsNeedsWaterAndShocks() {
        Mob pike = fish("pike", 5016, 62, 0.5);
        pike.setTarget(p);
        // The goal is built by hand; canUse stays false for the first 35 checks, then only the
        // missing water holds it back, and after stop() it refuses for at least 60 more checks.
        var charge = new ChargeAttackGoal(pike, 0.65, 60);
        for (int i = 0; i < 35; i++) assertFalse(charge.canUse());
        fill("air");
        assertFalse(charge.canUse());
        fill("water");
        assertTrue(charge.canUse());
        charge.start();
        // start() must leave a sonic boom among the last three events and launch the pike toward
        // negative x, from 5016 toward the player at 5010.5.
        assertTrue(last(3, "minecraft:sonic_boom") && pike.getDeltaMovement().x < -0.5);
        // A hit during the charge must succeed and leave a dust plume among the last 60 events.
        assertTrue(pike.doHurtTarget(p) && last(60, "minecraft:dust_plume"));
        charge.stop();
        for (int i = 0; i < 60; i++) assertFalse(charge.canUse());
    }

    @Test void eachSpeciesEffect() {
        // Each entry is species=expected effects, with none for pike; the assertion rebuilds the
        // string from the player's state, e.g. lionfish plus poison gives lionfish=poison, so a
        // missing or extra effect shows in the diff.
        for (String s : "pike= lionfish=poison mutant_carp=hunger lava_eel=fire".split(" ")) {
            // Resets damage immunity so each species' hit lands in turn.
            p.invulnerableTime = 0;
            fish(s.split("=")[0], 5011, 62, 0.5).doHurtTarget(p);
            assertEquals(s, s.replaceAll("=.*", "=") + (p.hasEffect(MobEffects.POISON) ? "poison" : "")
                    + (p.hasEffect(MobEffects.HUNGER) ? "hunger" : "") + (p.isOnFire() ? "fire" : ""));
            p.removeAllEffects();
        }
        // Spawned 0.7 blocks from the player: two ticks of contact give poison at amplifier 0, and
        // hitting it raises the amplifier to 1.
        Mob stone = fish("stonefish", 5011.2, 62, 0.5);
        Main.tick(2);
        assertEquals(0, p.getEffect(MobEffects.POISON).getAmplifier());
        p.attack(stone);
        assertEquals(1, p.getEffect(MobEffects.POISON).getAmplifier());
    }

    @Test void onlyAHitTurnsATunaAndItsWildKinOrPartner() {
        // tuna gets hit, kin shares its species, other is albacore, partner is the angler's
        // ms_angler, and tame is a tuna owned by the player.
        Mob tuna = fish("tuna", 5012, 62, 0.5), kin = fish("tuna", 5016, 62, 4), other = fish("albacore", 5016, 62, -4),
                angler = fish("angler", 5006, 62, 3), partner = fish("ms_angler", 5006, 62, -3), tame = fish("tuna", 5020, 62, 0.5);
        ((StardewFishEntity) tame).setOwner(p.getUUID());
        // Forty quiet ticks show that none of them target the player unprovoked.
        Main.tick(40);
        for (Mob m : List.of(tuna, kin, other, angler, partner)) assertNull(m.getTarget());
        p.attack(tuna);
        p.attack(angler);
        Main.tick(4);
        assertSame(p, kin.getTarget());
        assertSame(p, partner.getTarget());
        // The retaliation reaches the wild same-species tuna and the angler's partner, but not the
        // albacore or the owned tuna.
        assertNull(other.getTarget());
        assertNull(tame.getTarget());
        // In creative the tuna drops its target and its speed falls back to 0.7.
        Main.run("/gamemode creative");
        Main.tick(4);
        assertNull(tuna.getTarget());
        assertEquals(0.7, tuna.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
    }

    @Test void aPikeHuntsPreyNotPike() {
        // Creative mode keeps the pikes from taking the player as a target.
        Main.run("/gamemode creative");
        fill("stone");
        // Leaves an 8 by 4 by 5 water box, so the pikes and the prey stay close together.
        Main.run("/fill 5007 60 -2 5014 63 2 minecraft:water");
        Mob a = fish("pike", 5010, 61, 0.5), b = fish("pike", 5011.5, 61, 0.5);
        var prey = List.of(fish("anchovy", 5013, 61, 0.5), fish("minecraft:cod", 5008, 61, 0.5));
        // Stops when either pike picks a target, or after 2000 ticks; that target must be one of
        // the prey, never the other pike.
        for (int t = 0; a.getTarget() == null && b.getTarget() == null && t < 2000; t++) Main.tick(1);
        assertTrue(prey.contains(a.getTarget() != null ? a.getTarget() : b.getTarget()));
    }
}
