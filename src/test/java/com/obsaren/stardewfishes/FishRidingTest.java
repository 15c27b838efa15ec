/*
 * Tests feeding a tuna until it is tamed, riding and steering it with a dash cooldown, and that
 * only the right food tames the legend. fish() builds a water pool, summons the species, puts the
 * player above it in survival mode looking straight down, empties the inventory into slot 0
 * holding held, and returns the newest fish in the summon column. The static block boots the world
 * once; clear() dismounts the player, releases forward and discards fish in the pool area.
 * Commands without a slash, such as use, look, forward and jump, drive the player's input.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import com.obsaren.stardewfishes.item.ModItems;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class FishRidingTest {
    static ServerPlayer p;
    static { Main.boot(); }

    @AfterEach void clear() {
        p.stopRiding();
        Main.run("forward 0");
        Main.overworld().getEntitiesOfClass(StardewFishEntity.class, new AABB(4070, 50, -5, 4160, 80, 5)).forEach(e -> e.discard());
    }

    static StardewFishEntity fish(String species, ItemStack held) {
        // Returns from another dimension first so that the fill and summon below land in the
        // overworld.
        if (Main.player().level() != Main.overworld()) Main.run("portal");
        for (String s : ("/fill 4070 59 -4 4120 59 4 minecraft:stone|/fill 4070 60 -4 4120 70 4 minecraft:water|/summon stardew_fishes:"
                + species + " 4075.5 66 0.5|/tp 4075.5 67.5 0.5|look 0 90|/gamemode survival").split("\\|")) Main.run(s);
        p = Main.player();
        Collections.fill(p.getInventory().items, ItemStack.EMPTY);
        p.getInventory().selected = 0;
        p.getInventory().setItem(0, held);
        // Searches only the one-block column at the summon point and takes the last fish found as
        // the newest summon.
        var all = Main.overworld().getEntitiesOfClass(StardewFishEntity.class, new AABB(4075, 60, 0, 4076, 70, 1));
        return all.get(all.size() - 1);
    }

    @Test void aTunaTamedWithFishCarriesItsOwner() {
        StardewFishEntity tuna = fish("tuna", new ItemStack(ModItems.PERCH.get(), 10));
        // Seeding the fish's random makes the taming rolls repeatable: with seed 3 the first two
        // feedings fail and the third tames, leaving 7 of the 10 perch.
        tuna.getRandom().setSeed(3);
        for (int i = 0; i < 3; i++) {
            assertFalse(tuna.isTamed());
            Main.run("use");
        }
        assertEquals(p.getUUID(), tuna.getOwnerUUID());
        assertEquals(7, p.getMainHandItem().getCount());
        var all = Main.overworld().played();
        String tail = all.subList(all.size() - 8, all.size()).toString();
        // Splitting into three parts means exactly two smoke events in the last eight, one per
        // failed feeding; the list must end with eight hearts at the fish.
        assertEquals(3, tail.split("smoke").length, tail);
        assertTrue(tail.endsWith("heart x8 @ 4075.50 66.60 0.50]"), tail);
        // Selecting the empty slot 1 makes use mount the fish rather than feed it.
        p.getInventory().selected = 1;
        Main.run("use");
        assertSame(tuna, p.getVehicle());
    }

    @Test void theRiderSteersAndTheDashWaitsFiftyTicks() {
        StardewFishEntity tuna = fish("tuna", ItemStack.EMPTY);
        tuna.setOwner(p.getUUID());
        // Mounts, faces yaw -90 (toward +x), holds forward and runs 20 ticks.
        for (String s : "use|look -90 0|forward|tick 20".split("\\|")) Main.run(s);
        // The steady forward velocity is expected to be 0.576 times the movement speed attribute.
        double target = tuna.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.576;
        assertEquals(target, tuna.getDeltaMovement().x, 0.01);
        Main.run("forward 0");
        Main.tick(5);
        // Five ticks after forward is released the fish is below 40% of that speed and sinking.
        assertTrue(tuna.getDeltaMovement().x < target * 0.4 && tuna.getDeltaMovement().y < -0.05);
        // Dashes fire at ticks 0, 1, 49 and 50: the first, at full power, adds 0.9; the next two
        // fall inside the cooldown and add nothing; the fourth, exactly 50 ticks after the first,
        // uses power 20 and adds 0.36.
        int[] waits = {0, 1, 48, 1};
        double[] gain = {0.9, 0, 0, 0.36};
        for (int i = 0; i < 4; i++) {
            Main.tick(waits[i]);
            double before = tuna.getDeltaMovement().x;
            Main.run(i == 3 ? "jump 20" : "jump 100");
            assertEquals(before + gain[i], tuna.getDeltaMovement().x, 1e-3, "jump " + i);
        }
    }

    @Test void onlyTheOwnerRidesAndIsSparedAndTheRightFoodTames() {
        StardewFishEntity tuna = fish("tuna", ItemStack.EMPTY), wild = fish("tuna", ItemStack.EMPTY);
        tuna.setOwner(p.getUUID());
        // A second player who does not own the tuna: interacting returns PASS, and even when
        // forced on it is not the controlling passenger.
        ServerPlayer other = new ServerPlayer(Main.server(), Main.overworld(), new GameProfile(UUID.randomUUID(), "Other"));
        assertEquals(InteractionResult.PASS, tuna.mobInteract(other, InteractionHand.MAIN_HAND));
        other.startRiding(tuna);
        assertNull(tuna.getControllingPassenger());
        // A save and load into a fresh entity must keep the owner's UUID.
        StardewFishEntity copy = (StardewFishEntity) tuna.getType().create(Main.overworld());
        copy.load(tuna.saveWithoutId(new CompoundTag()));
        assertEquals(p.getUUID(), copy.getOwnerUUID());
        // The owner's hit leaves the owned tuna calm, while the wild one targets the attacker.
        p.attack(tuna);
        p.attack(wild);
        assertNull(tuna.getTarget());
        assertSame(p, wild.getTarget());

        StardewFishEntity legend = fish("legend", new ItemStack(ModItems.PERCH.get()));
        // With seed 1 the legend refuses a perch, so the count stays 1; one of two golden apples
        // then tames it.
        legend.getRandom().setSeed(1);
        Main.run("use");
        assertEquals(1, p.getMainHandItem().getCount());
        p.getInventory().setItem(0, new ItemStack(Items.GOLDEN_APPLE, 2));
        Main.run("use");
        assertEquals(1, p.getMainHandItem().getCount());
        assertTrue(legend.isTamed());
    }
}
