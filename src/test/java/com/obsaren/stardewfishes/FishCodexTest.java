/*
 * In-game tests of the fish codex. They cover discovering a species by picking up its fish, the
 * toast that reports it, keeping the set across death, dimension change and rejoin, and the
 * screen's tabs, scrolling and detail pane. frame() renders one GUI frame and returns its draw log
 * as text, which the tests search for strings and coordinates.
 */
package com.obsaren.stardewfishes;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.client.*;
import com.obsaren.stardewfishes.codex.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.*;

class FishCodexTest {
    static final ResourceLocation TUNA = ResourceLocation.parse("stardew_fishes:tuna");

    @BeforeAll static void start() { boot(); }

    @AfterEach void clear() {
        run("close");
        run("/kill @e[type=!minecraft:player,distance=..20]");
    }

    static String frame() { return String.join("\n", Minecraft.getInstance().renderGui(0).log()); }

    /**
     * Counts draws of the fish's name at X 297, which the test reads as discovery toasts.
     */
    static int toasts(String fish) { return frame().split("text \"" + fish + "\" at 297").length - 1; }

    static Set<ResourceLocation> known() { return player().getData(CodexData.CODEX).all(); }

    /**
     * Empties the client copy so later checks see only what the server sends again.
     */
    static void resetClient() { ClientCodexCache.set(new HashSet<>()); }

    @Test void aPickedUpTunaIsDiscoveredOnceAndTheSetFollowsThePlayer() {
        if (player().level() != overworld()) run("portal");
        player().setData(CodexData.CODEX, new CodexData());
        resetClient();
        run("/fill 6144 59 -4 6156 59 4 minecraft:stone");
        run("/tp 6150.5 60 0.5");
        run("/summon stardew_fishes:tuna 6150 60 0");
        frame();
        // Records the toast count before the pickup so later checks can compare against it.
        int before = toasts("Tuna");
        run("/kill @e[type=stardew_fishes:tuna,distance=..5]");
        tick(15);
        assertEquals(Set.of(TUNA), known());
        assertTrue(ClientCodexCache.has(TUNA));
        assertEquals(before + 1, toasts("Tuna"));
        // Further items, tuna included, add nothing and show no second toast.
        for (String item : "tuna seaweed green_algae fish_fillet cooked_fish_fillet cooked_tuna".split(" "))
            run("/give @s stardew_fishes:" + item);
        tick(20);
        assertEquals(Set.of(TUNA), known());
        assertEquals(before + 1, toasts("Tuna"));

        // Each step clears the client copy first, so the checks prove the server sent the set
        // again.
        for (String step : List.of("/kill @s|respawn", "portal", "rejoin")) {
            resetClient();
            for (String line : step.split("\\|")) run(line);
            assertEquals(Set.of(TUNA), known(), step);
            assertTrue(ClientCodexCache.has(TUNA), step);
        }
        // The loop's portal step left the player in the other dimension, and this brings them
        // back.
        run("portal");
    }

    @Test void theScreenFiltersByTabSelectsRowsAndStopsScrollingAtTheEnds() {
        ClientCodexCache.set(new HashSet<>(Set.of(TUNA)));
        Collections.fill(player().getInventory().items, net.minecraft.world.item.ItemStack.EMPTY);
        player().getInventory().selected = 0;
        run("/give @s stardew_fishes:fish_codex");
        run("use");
        assertInstanceOf(CodexScreen.class, Minecraft.getInstance().screen);
        List<CodexEntries.Entry> all = CodexEntries.all();
        assertEquals("minecraft:cod", all.get(0).id().toString());
        String f = frame();
        // Cod sits in the top row, and the counter reads known over total with only tuna known.
        assertTrue(f.contains("silhouette/cod.png at 49,53") && f.contains("\"1 / " + all.size() + "\""), f);

        String last = all.get(all.size() - 1).id().getPath();
        run("scroll 100 100 1");
        assertTrue(frame().contains("silhouette/cod.png at 49,53"));
        // Scrolling past either end is clamped: a large downward scroll shows the last entry at Y
        // 209, and one more changes nothing.
        run("scroll 100 100 -1000");
        assertTrue(frame().contains("silhouette/" + last + ".png at 49,209"));
        run("scroll 100 100 -1");
        assertTrue(frame().contains("silhouette/" + last + ".png at 49,209"));
        // Dragging the scrollbar to either extreme reaches the same two ends.
        run("drag 189 215 189 20");
        assertTrue(frame().contains("silhouette/cod.png at 49,53"));
        run("drag 189 60 189 400");
        assertTrue(frame().contains("silhouette/" + last + ".png at 49,209"));

        run("click 130 40");
        f = frame();
        long spring = all.stream().filter(e -> CodexSeasonFilter.matches(e.item(), CodexSeasonFilter.Tab.SPRING)).count();
        // The spring tab shows fewer entries, none of them known, and no tuna.
        assertTrue(spring < all.size() && f.contains("\"0 / " + spring + "\"") && f.contains("silhouette/cod.png at 49,53"), f);
        assertFalse(f.contains("tuna"));
        run("click 200 40");
        int k = all.stream().filter(e -> CodexSeasonFilter.matches(e.item(), CodexSeasonFilter.Tab.SUMMER)).map(e -> e.id()).toList().indexOf(TUNA);
        // Scrolling down k - 2 steps brings tuna, at index k in the summer list, to the row at Y
        // 89.
        run("scroll 100 100 -" + (k - 2));
        assertTrue(frame().contains("item stardew_fishes:tuna at 49,89"));
        run("click 100 94");
        f = frame();
        // Clicking tuna's row shows its seasons with Summer styled as the active tab, and weather
        // Any.
        assertTrue(f.contains("Season: Summer, Winter\" [#E08F00 bold:Summer") && f.contains("Weather: Any"), f);
        run("click 100 112");
        f = frame();
        // The next row is undiscovered, so its detail shows ??? and a not-discovered note.
        assertTrue(f.contains("\"???\" at 227") && f.contains("Not discovered yet"), f);
    }
}
