/*
 * In-game tests of scooping a fish into a water bucket, releasing it, and the filled bucket's
 * tooltip. Each test uses at() to build a small pool with a stone floor and put the player above
 * it looking straight down with one item in hand. It then runs use and checks the held item and
 * the fish that fish() finds.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import com.obsaren.stardewfishes.item.*;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class FishBucketTest {
    @BeforeAll static void boot() { Main.boot(); }

    @AfterEach void clear() {
        // Removes fish left anywhere in the strip the tests use, X 3990 to 4070.
        Main.overworld().getEntitiesOfClass(StardewFishEntity.class, new AABB(3990, 50, -5, 4070, 80, 5)).forEach(e -> e.discard());
    }

    static ServerPlayer at(int x, double y, ItemStack held) {
        // The arena must be in the overworld, where fish() and the assertions look.
        if (Main.player().level() != Main.overworld()) Main.run("portal");
        String a = " " + (x - 2), b = " " + (x + 2);
        // Builds a 5 by 5 stone floor at Y 60 with water at Y 61 and 62 on top, centred on x.
        for (String s : List.of("/fill" + a + " 60 -2" + b + " 60 2 minecraft:stone", "/fill" + a + " 61 -2" + b + " 62 2 minecraft:water",
                "/tp " + x + ".5 " + y + " 0.5", "look 0 90", "/gamemode survival")) Main.run(s);
        ServerPlayer p = Main.player();
        // An emptied inventory with slot 0 selected makes the given stack the main-hand item.
        Collections.fill(p.getInventory().items, ItemStack.EMPTY);
        p.getInventory().selected = 0;
        p.getInventory().setItem(0, held);
        return p;
    }

    static List<StardewFishEntity> fish(int x) {
        return Main.overworld().getEntitiesOfClass(StardewFishEntity.class, new AABB(x - 3, 55, -3, x + 4, 70, 4));
    }

    @Test void aPerchIsScoopedUpAndReleasedIntoTheWater() {
        ServerPlayer p = at(4000, 63, new ItemStack(Items.WATER_BUCKET));
        Main.run("/summon stardew_fishes:perch 4000.5 62 0.5");
        Main.run("use");
        // In survival, the perch is taken and the water bucket becomes one holding its species.
        assertTrue(fish(4000).isEmpty());
        assertEquals("perch", FishBucketItem.getSpecies(p.getMainHandItem()));
        Main.run("use");
        assertTrue(p.getMainHandItem().is(Items.BUCKET));
        assertEquals(List.of("perch"), fish(4000).stream().map(StardewFishEntity::speciesName).toList());
        // The second use empties the bucket and puts one perch back, at Y 61.2.
        assertEquals(61.2, fish(4000).get(0).getY(), 1e-6);
    }

    @Test void creativeKeepsTheWaterBucketAndIneligibleSpeciesAreNotTaken() {
        ServerPlayer p = at(4020, 63, new ItemStack(Items.WATER_BUCKET));
        Main.run("/gamemode creative");
        Main.run("/summon stardew_fishes:perch 4020.5 62 0.5");
        Main.run("use");
        assertTrue(p.getMainHandItem().is(Items.WATER_BUCKET));
        // In creative, the water bucket stays in hand and the filled bucket lands in slot 1.
        assertEquals("perch", FishBucketItem.getSpecies(p.getInventory().getItem(1)));
        Main.run("/gamemode survival");
        Main.run("/summon stardew_fishes:tuna 4020.5 62 0.5");
        Main.run("use");
        // A tuna cannot be taken: it stays put and the bucket is unchanged.
        assertEquals(1, fish(4020).size());
        assertTrue(p.getMainHandItem().is(Items.WATER_BUCKET));
    }

    @Test void releaseNeedsWaterOrAirBesideBuildRightsAndAStoredSpecies() {
        ServerPlayer p = at(4050, 64, FishBucketItem.of("perch"));
        Main.run("/setblock 4050 62 0 minecraft:stone");
        Main.run("use");
        // Stone at Y 62 below the player leaves air at Y 63, where the release creates a water
        // block and puts the fish at 63.2.
        assertSame(Blocks.WATER, Main.overworld().getBlockState(new BlockPos(4050, 63, 0)).getBlock());
        assertEquals(63.2, fish(4050).get(0).getY(), 1e-6);
        assertTrue(p.getMainHandItem().is(Items.BUCKET));

        p = at(4060, 64.5, FishBucketItem.of("perch"));
        Main.run("/setblock 4060 62 0 minecraft:stone");
        Main.run("/setblock 4060 63 0 minecraft:lava");
        // With lava instead of air above the stone, nothing is released and the species stays in
        // the bucket.
        Main.run("use");
        assertEquals("perch", FishBucketItem.getSpecies(p.getMainHandItem()));
        assertTrue(fish(4060).isEmpty());

        p = at(4030, 64, FishBucketItem.of("perch"));
        Main.run("/setblock 4030 62 0 minecraft:stone");
        Main.run("/gamemode adventure");
        // Adventure mode lacks build rights, so again nothing is released.
        Main.run("use");
        Main.run("/gamemode survival");
        assertEquals("perch", FishBucketItem.getSpecies(p.getMainHandItem()));
        assertTrue(fish(4030).isEmpty());

        p = at(4040, 63, new ItemStack(ModItems.FISH_BUCKET.get()));
        // An empty fish bucket used where there is no fish does nothing.
        Main.run("use");
        assertTrue(fish(4040).isEmpty());
        assertTrue(p.getMainHandItem().is(ModItems.FISH_BUCKET.get()));
    }

    @Test void theTooltipNamesTheSpeciesWhichSurvivesRejoining() {
        at(4060, 63, FishBucketItem.of("perch"));
        Main.run("rejoin");
        ItemStack full = Main.player().getMainHandItem();
        assertEquals("perch", FishBucketItem.getSpecies(full));
        for (ItemStack s : List.of(full, new ItemStack(ModItems.FISH_BUCKET.get())))
            assertEquals(s == full ? "Contains: Perch" : "Empty: use on a fish to scoop it up",
                    s.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList().get(1));
    }
}
