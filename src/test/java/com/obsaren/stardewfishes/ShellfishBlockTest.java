/*
 * Places and breaks shellfish blocks in a small water pool built by at. It checks that oysters
 * stack up to three per block with a growing shape and drop as many shells, that single shells
 * drop one, and when a placed shell is waterlogged. It also checks that the yaw survives saving
 * and that an oyster used on nothing is eaten. The static initializer boots the game once for the
 * class. After each test, clear removes item entities between x 4160 and 4200 and returns the
 * player to survival.
 */
package com.obsaren.stardewfishes;

import static com.obsaren.stardewfishes.block.AbstractShellfishBlock.WATERLOGGED;
import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.block.*;
import com.obsaren.stardewfishes.item.ModItems;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class ShellfishBlockTest {
    static { Main.boot(); }
    @AfterEach void clear() {
        Main.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(4160, 50, -5, 4200, 80, 5)).forEach(e -> e.discard());
        Main.run("/gamemode survival");
    }

    /**
     * Builds a 3 by 3 stone floor at y 60 with water at y 61 and 62 and stands the player at y 63.
     * It empties the inventory, then puts held in the selected slot 0.
     */
    static ServerPlayer at(int x, ItemStack held) {
        if (Main.player().level() != Main.overworld()) Main.run("portal");
        String a = " " + (x - 1), b = " " + (x + 1);
        for (String s : List.of("/fill" + a + " 60 -1" + b + " 60 1 minecraft:stone", "/fill" + a + " 61 -1" + b + " 62 1 minecraft:water",
                "/tp " + x + ".5 63 0.5", "look 0 90")) Main.run(s);
        ServerPlayer p = Main.player();
        Collections.fill(p.getInventory().items, ItemStack.EMPTY);
        p.getInventory().selected = 0;
        p.getInventory().setItem(0, held);
        return p;
    }

    static BlockState state(int x, int y) { return Main.overworld().getBlockState(new BlockPos(x, y, 0)); }

    /**
     * Returns one count per item entity near column x, so the list's size is the number of
     * separate drops and each value is that stack's size.
     */
    static List<Integer> drops(int x) {
        return Main.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(x - 1, 55, -1, x + 2, 70, 2))
                .stream().map(e -> e.getItem().getCount()).toList();
    }

    @Test void oystersStackToThreeAndBreakIntoAsManyShells() {
        ServerPlayer p = at(4165, new ItemStack(ModItems.OYSTER.get(), 5));
        double width = 0;
        // Each use adds one oyster to the block at y 61: COUNT goes 1, 2, 3, the block stays
        // waterlogged, and the shape's max x grows every time.
        for (int n = 1; n <= 3; n++) {
            Main.run("use");
            BlockState s = state(4165, 61);
            assertEquals(n, s.getValue(ShellfishBlock.COUNT));
            assertTrue(s.getValue(WATERLOGGED));
            assertTrue(s.getShape(null, null).bounds().maxX > width);
            width = s.getShape(null, null).bounds().maxX;
        }
        // A fourth use cannot stack past 3, so a new single oyster goes at y 62, and 1 of the 5
        // held oysters is left.
        Main.run("use");
        assertEquals(1, state(4165, 62).getValue(ShellfishBlock.COUNT));
        assertEquals(1, p.getMainHandItem().getCount());
        // After two breaks, y 61 must be water again, with one drop of 1 shell and one drop of 3.
        Main.run("break");
        Main.run("break");
        assertSame(Blocks.WATER, state(4165, 61).getBlock());
        assertEquals(List.of(1, 3), drops(4165).stream().sorted().toList());
        // In creative, placing and breaking must add no drop, so the count of separate drops stays
        // at 2.
        for (String s : List.of("/gamemode creative", "use", "break")) Main.run(s);
        assertSame(Blocks.WATER, state(4165, 61).getBlock());
        assertEquals(2, drops(4165).size());
    }

    @Test void singleShellsDropOneAndOnlyStillWaterWaterlogs() {
        for (Item shell : List.of(ModItems.CLAM.get(), ModItems.COCKLE.get(), ModItems.MUSSEL.get())) {
            at(4175, new ItemStack(shell, 2));
            // The water column is emptied, so the shells are placed dry. After two uses and a
            // break, a shell must still stand unwaterlogged at y 61, with exactly one drop of one
            // item.
            Main.run("/fill 4175 61 0 4175 62 0 minecraft:air");
            for (String s : List.of("use", "use", "break")) Main.run(s);
            assertFalse(state(4175, 61).getValue(WATERLOGGED));
            assertEquals(List.of(1), drops(4175), shell::toString);
            // clear is called by hand so each shell's drops are counted alone.
            clear();
        }
        at(4175, new ItemStack(ModItems.OYSTER.get()));
        // Water with LEVEL 1 is flowing, not a source, and an oyster placed in it must not be
        // waterlogged.
        Main.overworld().setBlock(new BlockPos(4175, 61, 0), Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 1), 3);
        Main.run("use");
        assertFalse(state(4175, 61).getValue(WATERLOGGED));
    }

    @Test void theYawSurvivesSavingAndAnOysterUsedOnNothingIsEaten() {
        ServerPlayer p = at(4185, new ItemStack(ModItems.OYSTER.get(), 2));
        Main.run("use");
        BlockPos pos = new BlockPos(4185, 61, 0);
        ShellfishBlockEntity be = (ShellfishBlockEntity) Main.overworld().getBlockEntity(pos);
        be.setYRot(123);
        // A fresh OysterBlockEntity loaded from the saved tag must read yaw 123 back, and the
        // client update tag must carry it under YRot.
        var copy = new OysterBlockEntity(pos, be.getBlockState());
        copy.loadWithComponents(be.saveWithoutMetadata(null), null);
        assertEquals(123, copy.getYRot());
        assertEquals(123, be.getUpdateTag(null).getFloat("YRot"));

        // With food at 10, the last oyster is used with the view turned to -90. After 40 ticks the
        // hand must be empty and the food level higher.
        p.getFoodData().setFoodLevel(10);
        Main.run("look 0 -90");
        Main.run("use");
        Main.tick(40);
        assertTrue(p.getMainHandItem().isEmpty());
        assertTrue(p.getFoodData().getFoodLevel() > 10);
    }
}
