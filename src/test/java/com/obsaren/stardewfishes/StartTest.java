/*
 * Checks start-up and registration. The boot report must list the mod under each registry it
 * fills, and a summon command must spawn a perch. Every DeferredHolder field must be registered
 * under its own id, and each creature must have its spawn egg. It also checks the creative tab's
 * order and icon and several creatures' base attributes. The run wrapper captures standard output
 * while one command runs, and restores System.out in finally even if the command throws.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.block.*;
import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.item.ModItems;
import java.io.*;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.*;

class StartTest {
    @BeforeAll static void boot() { Main.boot(); }

    static String run(String line) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try { Main.run(line); } finally { System.setOut(old); }
        return buf.toString();
    }

    @Test void startReportsAndRunsCommands() {
        String report = Main.report();
        // The report must contain "<registry>: stardew_fishes " for each of eight registries; the
        // trailing space stops a longer namespace from matching.
        for (String r : "minecraft:item minecraft:block minecraft:block_entity_type minecraft:entity_type neoforge:attachment_types"
                .concat(" minecraft:data_component_type neoforge:global_loot_modifier_serializers minecraft:creative_mode_tab").split(" "))
            assertTrue(report.contains(r + ": stardew_fishes "), r);
        run("/summon stardew_fishes:perch 1050 70 0");
        run("/tick step 20");
        // Everything within 5 blocks of x 1050 after 20 ticks must be exactly one perch.
        var perch = Main.overworld().getAllEntities().stream().filter(e -> Math.abs(e.getX() - 1050) < 5).toList();
        assertEquals(List.of(ModEntities.FISH.get("perch").get()), perch.stream().map(Entity::getType).toList());
        perch.forEach(Entity::discard);
    }

    /**
     * Reads each public field of owner statically through f.get(null), which throws
     * NullPointerException for an instance field. For every DeferredHolder, the held object's
     * registry key must equal the holder's id, and that holder is counted. The raw Registry cast
     * lets getKey take the wildcard value.
     */
    static int registered(Class<?> owner, Registry<?> registry) throws IllegalAccessException {
        int n = 0;
        for (var f : owner.getFields())
            if (f.get(null) instanceof DeferredHolder<?, ?> h) {
                assertEquals(h.getId(), ((Registry) registry).getKey(h.get()), f.getName());
                n++;
            }
        return n;
    }

    @Test void registersEveryItemEggBlockAndBlockEntityType() throws Exception {
        int items = registered(ModItems.class, BuiltInRegistries.ITEM);
        // The mod must register exactly five blocks and five block entity types.
        assertEquals(5, registered(ModBlocks.class, BuiltInRegistries.BLOCK));
        assertEquals(5, registered(ModBlockEntities.class, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        // Maps each creature name to its type: every fish from ModEntities.FISH plus five others.
        // Each must have a <name>_spawn_egg item that is a SpawnEggItem of that type; otherwise
        // the null fails assertSame.
        Map<String, EntityType<?>> eggs = new HashMap<>();
        ModEntities.FISH.forEach((name, h) -> eggs.put(name, h.get()));
        eggs.putAll(Map.of("crab", ModEntities.CRAB.get(), "lobster", ModEntities.LOBSTER.get(),
                "crayfish", ModEntities.CRAYFISH.get(), "snail", ModEntities.SNAIL.get(), "octopus", ModEntities.OCTOPUS.get()));
        eggs.forEach((name, type) -> {
            Item egg = BuiltInRegistries.ITEM.get(id(name + "_spawn_egg"));
            assertSame(type, egg instanceof SpawnEggItem s ? s.getType(new ItemStack(egg)) : null, name);
        });
        // The item register must hold exactly the ModItems holder fields plus one egg per
        // creature, and no more.
        assertEquals(items + eggs.size(), StardewFishes.ITEMS.getEntries().size());
    }

    @Test void tabListsTheItemsInRegistrationOrderWithTheLegendIcon() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(
                id("stardew_fishes_tab"));
        // The mod-namespace item ids, in the registry's key order, must match both the register's
        // entry order and the tab's display order.
        List<Item> inOrder = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals(StardewFishes.MODID)).map(BuiltInRegistries.ITEM::get).toList();
        assertEquals(StardewFishes.ITEMS.getEntries().stream().map(h -> (Item) h.get()).toList(), inOrder);
        assertEquals(inOrder, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(ModItems.LEGEND.get(), tab.getIconItem().getItem());
    }

    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(StardewFishes.MODID, path); }

    /**
     * Creates the entity and compares max health, attack damage and follow range in one array. A
     * type without attack damage yields -1, so an expected -1 asserts that the attribute is
     * absent.
     */
    static void attrs(EntityType<?> type, double health, double damage, double follow) {
        LivingEntity e = (LivingEntity) type.create(Main.overworld());
        var dmg = e.getAttribute(Attributes.ATTACK_DAMAGE);
        assertArrayEquals(new double[]{health, damage, follow}, new double[]{e.getAttributeValue(Attributes.MAX_HEALTH),
                dmg == null ? -1 : dmg.getValue(), e.getAttributeValue(Attributes.FOLLOW_RANGE)}, type.toString());
    }

    @Test void attributesFollowOnAttributes() {
        attrs(ModEntities.FISH.get("tuna").get(), 30, 4, 16);
        attrs(ModEntities.FISH.get("pike").get(), 15, 2, 12);
        attrs(ModEntities.FISH.get("chub").get(), 6, -1, 24);
        attrs(ModEntities.CRAB.get(), 12, 2, 16);
        attrs(ModEntities.SNAIL.get(), 10, -1, 16);
        attrs(ModEntities.OCTOPUS.get(), 15, -1, 14);
    }
}
