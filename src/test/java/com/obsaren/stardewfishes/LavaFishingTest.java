/*
 * Casts the mod's lava fishing rod into a lava pool and checks that the hook floats unburnt in the
 * top lava layer. Reeling in must then give lava eels and wear the rod, and a plain fishing rod
 * must add no new stack. The one test boots the world itself, clears the inventory and drives the
 * player through bar-separated commands.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.entity.LavaFishingHook;
import com.obsaren.stardewfishes.item.ModItems;
import java.util.Collections;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;

class LavaFishingTest {
    @Test void aCastIntoLavaFloatsUnburntAndReelsInLavaEels() {
        Main.boot();
        ServerPlayer p = Main.player();
        if (p.level() != Main.overworld()) Main.run("portal");
        Collections.fill(p.getInventory().items, ItemStack.EMPTY);
        p.getInventory().selected = 0;
        // cast from the rim: the hook enters the pool's side under the top layer and rises to float there
        for (String l : ("/gamemode survival|/fill 2142 60 -8 2158 62 8 minecraft:lava|/fill 2149 62 -1 2151 62 1 minecraft:stone"
                + "|/setblock 2150 59 -9 minecraft:stone|/tp 2150.5 60 -8.5|look 0 30|/give @s stardew_fishes:lava_fishing_rod|use|tick 40").split("\\|"))
            Main.run(l);
        assertInstanceOf(LavaFishingHook.class, p.fishing);
        assertTrue(p.fishing.isInLava() && !p.fishing.isOnFire() && !p.fishing.isRemoved());
        // The hook must have settled in the top lava layer at y 62.
        assertEquals(62, p.fishing.blockPosition().getY());
        // reeled in from a platform, so that the catches fly to the angler over the lava
        for (String l : "use|/tp 2150.5 63 0.5|look 0 60|fish 3".split("\\|")) Main.run(l);
        assertNull(p.fishing);
        assertEquals(3, p.getInventory().items.get(1).getCount());
        assertTrue(p.getInventory().items.get(1).is(ModItems.LAVA_EEL.get()));
        assertEquals(3, p.getMainHandItem().getDamageValue());
        assertEquals(512, p.getMainHandItem().getMaxDamage());
        // With a vanilla rod in slot 0, one more round must leave only the rod and the eel stack
        // as non-empty slots.
        p.getInventory().items.set(0, new ItemStack(Items.FISHING_ROD));
        Main.run("fish 1");
        assertEquals(2, p.getInventory().items.stream().filter(s -> !s.isEmpty()).count());
        Main.run("/kill @e[type=!minecraft:player]");
    }
}
