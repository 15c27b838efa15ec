/*
 * Tests which fish the mod offers when fishing and that vanilla fishing loot keeps to that offer.
 * FishPool gives normal and legendary candidates for a position, a biome and an optional player.
 * The vanilla fishing loot table is rolled with fixed seeds to check the items and rates it
 * yields. setUp builds one water box in a river biome for all tests. pool sets the season, time
 * and weather by commands before querying, so every result depends on those three. After each
 * test, clean clears the y 66 layer, which one test uses as a roof, and kills all non-players.
 */
package com.obsaren.stardewfishes;

import static com.obsaren.stardewfishes.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.obsaren.stardewfishes.loot.FishPool;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import org.junit.jupiter.api.*;

class WaterFishingTest {
    static final String AUTUMN = "autumn 1000 clear";

    /**
     * Runs several commands given in one string, separated by |.
     */
    static void run(String lines) { for (String l : lines.split("\\|")) Main.run(l); }

    @BeforeAll static void setUp() {
        run("/fill 2042 60 -5 2058 62 11 minecraft:water|/setblock 2050 59 -6 minecraft:stone|/fillbiome 2040 0 -6 2060 0 12 minecraft:river");
    }

    @AfterEach void clean() { run("/fill 2042 66 -5 2058 66 11 minecraft:air|/kill @e[type=!minecraft:player]"); }

    // sets "season time weather"; the items the pool allows at (2050, y, 3)
    static Set<Item> pool(String when, int y, ServerPlayer a, boolean legend) {
        // when must hold at least three space-separated words, or w[1] or w[2] throws.
        String[] w = when.split(" ");
        run("/season set " + w[0] + "|/time set " + w[1] + "|/weather " + w[2]);
        var l = Main.overworld();
        var pos = new BlockPos(2050, y, 3);
        Set<Item> s = new HashSet<>();
        (legend ? FishPool.legendaryCandidates(l, pos, l.getBiome(pos), a) : FishPool.normalCandidates(l, pos, l.getBiome(pos), a))
                .forEach(e -> s.add(e.item().get()));
        return s;
    }

    static Set<Item> pool(String when, int y) { return pool(when, y, null, false); }

    /**
     * A new ServerPlayer with a random UUID and held in its inventory. It serves as the angler for
     * candidates that depend on the player and as the hook owner in roll.
     */
    static ServerPlayer stranger(ItemStack held) {
        var o = new ServerPlayer(Main.server(), Main.overworld(), new GameProfile(UUID.randomUUID(), "O"));
        o.getInventory().add(held);
        return o;
    }

    @Test void castsInAnAutumnRiverCatchOnlyWhatThePoolAllows() {
        var p = Main.player();
        if (p.level() != Main.overworld()) Main.run("portal");
        Collections.fill(p.getInventory().items, ItemStack.EMPTY);
        p.getInventory().selected = 0;
        // The allowed set is the union of normal and legendary candidates at the surface, y 62,
        // for the test player.
        Set<Item> ok = pool(AUTUMN, 62, p, false);
        ok.addAll(pool(AUTUMN, 62, p, true));
        // cast from the rim: the bobber enters the pool's side under the top layer and rises to float there
        run("/gamemode creative|/tp 2050.5 60 -5.5|look 0 30|/give @s minecraft:fishing_rod|/enchant @s minecraft:lure 3|use|tick 30");
        // The bobber must float at y 62, the layer the pool was queried at.
        assertEquals(62, p.fishing.blockPosition().getY());
        // Slot 0 holds the rod, so slots 1 to 35 hold the catch. Each stack must be allowed, or be
        // neither fish-tagged nor named starting with "stardew". At least one must be allowed, and
        // the line must end reeled in.
        Main.run("fish 6");
        int fish = 0;
        for (ItemStack s : p.getInventory().items.subList(1, 36))
            if (ok.contains(s.getItem())) fish++;
            else assertFalse(s.is(ItemTags.FISHES) || s.getItem().toString().startsWith("stardew"), s.toString());
        assertTrue(fish > 0 && ok.contains(Items.SALMON) && p.fishing == null);
    }

    @Test void habitatsFollowBiomeTagsAndTheSky() {
        assertTrue(pool(AUTUMN, 62).containsAll(Set.of(Items.SALMON, CHUB.get())));
        // A stone roof at y 66 covers the sky and empties the surface pool. Deeper positions give
        // cave sets: y 10 gives ghostfish, stonefish and white algae, y -5 swaps stonefish for ice
        // pip, and y 40 gives nothing.
        Main.run("/fill 2042 66 -5 2058 66 11 minecraft:stone");
        assertEquals(Set.of(), pool(AUTUMN, 62));
        assertEquals(Set.of(GHOSTFISH.get(), STONEFISH.get(), WHITE_ALGAE.get()), pool(AUTUMN, 10));
        assertEquals(Set.of(GHOSTFISH.get(), ICE_PIP.get(), WHITE_ALGAE.get()), pool(AUTUMN, -5));
        assertEquals(Set.of(), pool(AUTUMN, 40));
    }

    @Test void seasonTimeEndsAndRainDecide() {
        // Salmon is allowed at 13000 and at 37000, which is 37000 - 24000 = 13000 on the next day.
        // It is refused at 13001 and in winter, so 13000 is the last allowed autumn tick.
        for (String c : List.of("autumn 13000 clear", "autumn 37000 clear")) assertTrue(pool(c, 62).contains(Items.SALMON), c);
        for (String c : List.of("autumn 13001 clear", "winter 1000 clear")) assertFalse(pool(c, 62).contains(Items.SALMON), c);
        // In spring at 2000, clear weather must give rainbow trout without shad, and rain the
        // reverse.
        Set<Item> clear = pool("spring 2000 clear", 62), rain = pool("spring 2000 rain", 62);
        assertTrue(clear.contains(RAINBOW_TROUT.get()) && !clear.contains(SHAD.get()));
        assertTrue(rain.contains(SHAD.get()) && !rain.contains(RAINBOW_TROUT.get()));
    }

    /**
     * In the legendary pool, a stranger with nothing gets only the angler, and holding an angler
     * adds MS_ANGLER. With no player the twin is absent, and summer gives no legendary candidates.
     */
    @Test void gatedTwinNeedsTheBaseFishHeld() {
        var o = stranger(ItemStack.EMPTY);
        assertEquals(Set.of(ANGLER.get()), pool(AUTUMN, 62, o, true));
        o.getInventory().add(new ItemStack(ANGLER.get()));
        assertEquals(Set.of(ANGLER.get(), MS_ANGLER.get()), pool(AUTUMN, 62, o, true));
        assertEquals(Set.of(ANGLER.get()), pool(AUTUMN, 62, null, true));
        assertEquals(Set.of(), pool("summer 1000 clear", 62, o, true));
    }

    // 2000 seeded rolls of the vanilla fishing table, hook in the river, rod with Luck of the Sea
    static Map<Item, Integer> roll(int luck) {
        var rod = new ItemStack(Items.FISHING_ROD);
        rod.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY.with(Enchantments.LUCK_OF_THE_SEA, luck));
        // The hook is owned by a stranger holding a copy of the rod. The loot params use the
        // original rod as TOOL and put the hook, as THIS_ENTITY, at 2050.5, 62.9, 3.5 in the river
        // water.
        var hook = new FishingHook(stranger(rod.copy()), Main.overworld(), 0, 0);
        hook.moveTo(2050.5, 62.9, 3.5);
        var lp = new LootParams.Builder(Main.overworld()).withParameter(LootContextParams.ORIGIN, hook.position())
                .withParameter(LootContextParams.TOOL, rod).withParameter(LootContextParams.THIS_ENTITY, hook).create(LootContextParamSets.FISHING);
        Map<Item, Integer> n = new HashMap<>();
        // Seeds 1 to 2000 make the counts repeatable. n counts the stacks yielded per item, not
        // their sizes.
        for (long seed = 1; seed <= 2000; seed++)
            Main.server().reloadableRegistries().getLootTable(BuiltInLootTables.FISHING).getRandomItems(lp, seed).forEach(s -> n.merge(s.getItem(), 1, Integer::sum));
        return n;
    }

    @Test void theRollKeepsJunkPicksByWeightAndLuckRaisesLegendaries() {
        // pool is called only to set autumn, time 1000 and clear weather before rolling.
        pool(AUTUMN, 62);
        Map<Item, Integer> n = roll(0);
        // Cod must never appear, while sticks plus bowls must appear more than 10 times; if either
        // never appears, unboxing its null count throws.
        assertTrue(n.get(Items.COD) == null && n.get(Items.STICK) + n.get(Items.BOWL) > 10);
        // Salmon must come more than 4 and fewer than 11 times as often as crayfish; for example,
        // 300 to 50 gives 6.
        double ratio = n.get(Items.SALMON) / (double) n.get(CRAYFISH.get());
        assertTrue(ratio > 4 && ratio < 11, "salmon/crayfish " + ratio);
        // Out of 2000 rolls, the angler must come 6 to 34 times without luck and 36 to 79 times
        // with Luck of the Sea III.
        int plain = n.get(ANGLER.get()), lucky = roll(3).get(ANGLER.get());
        assertTrue(plain > 5 && plain < 35 && lucky > 35 && lucky < 80, plain + " vs " + lucky);
    }
}
