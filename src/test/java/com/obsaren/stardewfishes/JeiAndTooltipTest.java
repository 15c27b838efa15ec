/*
 * Checks the JEI fishing-conditions category and the season lines in item tooltips. page() draws
 * one recipe of that category and joins the draw log into text; entry() finds the FishPool entry
 * whose item has the given path; tooltip() renders an item's tooltip as plain strings.
 * StartTest.run issues harness commands whose text output the tests inspect.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.compat.jei.StardewFishesJeiPlugin;
import com.obsaren.stardewfishes.loot.*;
import java.util.*;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;

class JeiAndTooltipTest {
    @BeforeAll static void boot() { Main.boot(); }

    static String page(FishEntry e) {
        var cat = JeiRuntime.getInstance().getCategory(StardewFishesJeiPlugin.FISHING_CONDITIONS);
        return String.join("\n", JeiRuntime.drawRecipe(cat, e).log());
    }

    static FishEntry entry(String path) {
        // Takes the first entry whose item path matches and throws if there is none.
        return FishPool.all().stream().filter(e -> BuiltInRegistries.ITEM.getKey(e.item().get()).getPath().equals(path)).findFirst().orElseThrow();
    }

    static List<String> tooltip(String id) {
        // No player and the normal flag give the tooltip as it appears without advanced tooltips.
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)))
                .getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test void onePagePerEntryWithBothRodsAndTheShadPageAndATooltipShow() {
        var jei = JeiRuntime.getInstance();
        var type = StardewFishesJeiPlugin.FISHING_CONDITIONS;
        // Every pool entry must be a recipe of the category, in the same order.
        assertEquals(FishPool.all(), jei.getRecipes(type));
        assertEquals(List.of("minecraft:fishing_rod", "stardew_fishes:lava_fishing_rod"),
                jei.getCatalysts(type).stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList());
        // The shad page must show the output slot, habitat, time window, rain, each season in its
        // own colour and a saved line, and no Legendary line.
        String shad = StartTest.run("jei stardew_fishes:shad");
        for (String s : List.of("slot OUTPUT at 4,4: stardew_fishes:shad", "\"Habitat: River\"", "\"Time: 07:30~02:00\"", "\"Weather: Rain\"",
                "\"Season: Spring, Summer, Autumn\" [#1DB100 bold:Spring; #E08F00 bold:Summer; #E04A00 bold:Autumn]", "saved "))
            assertTrue(shad.contains(s), s + "\n" + shad);
        assertFalse(shad.contains("Legendary"));
        // A two-part split means the catfish output contains exactly one later line starting with
        // page.
        assertEquals(2, StartTest.run("jei stardew_fishes:catfish").split("\npage ").length);
        assertEquals("  \"Tiger Trout\"\n  \"Seasons:\" [#FFFFFF:Seasons:]\n  \" Spring\" [#55FF55: Spring]\n"
                + "  \" Autumn\" [#FFAA00: Autumn]\n  \" Winter\" [#55FFFF: Winter]\n", StartTest.run("tooltip stardew_fishes:tiger_trout"));
    }

    @Test void legendaryAndGatedLinesAndClockTimes() {
        assertTrue(page(entry("legend")).contains("\"Legendary\" [#FF55FF:Legendary]"));
        assertTrue(page(entry("legend_ii")).contains("\"Legendary (catch its parent first)\""));
        Item perch = entry("perch").item().get();
        // A hand-built perch entry tests the formatting: since tick 0 reads 06:00 and 1000 ticks
        // make an hour, 0 to 13500 prints 06:00~19:30 and 18000 prints 00:00; its other arguments
        // must yield the All seasons and Clear lines.
        String p = page(new FishEntry(() -> perch, List.of(Habitat.RIVER), null, new int[][]{{0, 13500}, {18000, 18000}},
                false, true, 100, false, null));
        for (String s : List.of("\"Time: 06:00~19:30, 00:00~00:00\"", "\"Season: All seasons\"", "\"Weather: Clear\""))
            assertTrue(p.contains(s), s + "\n" + p);
        assertFalse(p.contains("Legendary"));
    }

    @Test void seasonLinesMergeEntriesFollowCookedFishAndSkipOtherItems() {
        // The season lines follow the name: catfish merges its entries into one list, the cooked
        // tiger trout reuses the raw fish's seasons, chub shows All seasons, and the rod gets
        // none.
        assertEquals(List.of("Catfish", "Seasons:", " Spring", " Summer", " Autumn"), tooltip("stardew_fishes:catfish"));
        assertEquals(List.of("Cooked Tiger Trout", "Seasons:", " Spring", " Autumn", " Winter"), tooltip("stardew_fishes:cooked_tiger_trout"));
        assertEquals(List.of("Chub", "Seasons:", " All seasons"), tooltip("stardew_fishes:chub"));
        assertEquals(List.of("Lava Fishing Rod"), tooltip("stardew_fishes:lava_fishing_rod"));
    }
}
