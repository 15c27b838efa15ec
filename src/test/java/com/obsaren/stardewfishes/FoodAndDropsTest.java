/*
 * Checks the mod's food and drops: eating time and nutrition, the effects raw fish give, the item
 * each creature drops on death, and that each mod spawn egg spawns its own creature. hungry() lays
 * a stone floor, switches to survival, empties the food bar with strong hunger, then puts one of
 * each given item into the first slots. clear() discards every non-player entity in AREA and
 * clears effects; tests also call it inside their loops so each round starts with no entities.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.item.ModItems;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class FoodAndDropsTest {
    static final AABB AREA = new AABB(3140, 55, -6, 3161, 70, 6);

    @AfterEach void clear() {
        Main.overworld().getEntities(Main.player(), AREA).forEach(Entity::discard);
        Main.run("/effect clear @s");
    }

    static ServerPlayer hungry(Item... held) {
        if (Main.player().level() != Main.overworld()) Main.run("portal");
        Main.run("/fill 3140 60 -5 3160 60 5 minecraft:stone");
        Main.run("/tp 3150.5 61 0.5");
        Main.run("/gamemode survival");
        // Hunger at amplifier 255 drains food quickly, and the 160-tick wait equals its 8-second
        // duration, so the bar is empty and the effect has run out.
        Main.run("/effect give @s minecraft:hunger 8 255");
        Main.tick(160);
        ServerPlayer p = Main.player();
        for (int i = 0; i < held.length; i++) p.getInventory().setItem(i, new ItemStack(held[i]));
        p.getInventory().selected = 0;
        return p;
    }

    @Test void filletEatenAfter25TicksRawTunaAfter32() {
        FoodData f = hungry(ModItems.FISH_FILLET.get(), ModItems.TUNA.get()).getFoodData();
        // The food level stays 0 for 24 ticks and becomes 2 on tick 25 with saturation 0.8; the
        // raw tuna then takes 32 ticks and lifts it to 4 with saturation 1.6.
        Main.run("use");
        Main.tick(24);
        assertEquals(0, f.getFoodLevel());
        Main.tick(1);
        assertEquals(2, f.getFoodLevel());
        assertEquals(0.8F, f.getSaturationLevel(), 1e-5);
        Main.run("slot 1");
        Main.run("use");
        Main.tick(31);
        assertEquals(2, f.getFoodLevel());
        Main.tick(1);
        assertEquals(4, f.getFoodLevel());
        assertEquals(1.6F, f.getSaturationLevel(), 1e-5);
    }

    @Test void killedCreaturesDropTheirItem() {
        hungry();
        Main.run("look 0 45");
        for (String c : new String[] {"tuna", "crab"}) {
            Main.run("/summon stardew_fishes:" + c + " 3150.5 61 1.5");
            // The only mob in AREA is set to 1 health so that one attack kills it.
            Main.overworld().getEntitiesOfClass(Mob.class, AREA).get(0).setHealth(1);
            Main.run("attack");
            // Exactly one item must drop, and its id path must equal the creature's id, e.g. tuna
            // drops tuna.
            assertEquals(List.of(c), Main.overworld().getEntitiesOfClass(ItemEntity.class, AREA).stream()
                    .map(i -> BuiltInRegistries.ITEM.getKey(i.getItem().getItem()).getPath()).toList());
            clear();
        }
    }

    @Test void effectsAtTheirChancesNoneWhenCooked() {
        ServerPlayer p = hungry();
        // finishUsingItem eats at once without the use delay; raw lionfish must give exactly
        // poison, radioactive carp exactly nausea and wither, and the cooked forms nothing.
        Map<Item, List<?>> m = Map.of(ModItems.LIONFISH.get(), List.of(MobEffects.POISON),
                ModItems.RADIOACTIVE_CARP.get(), List.of(MobEffects.CONFUSION, MobEffects.WITHER),
                ModItems.COOKED_LIONFISH.get(), List.of(), ModItems.COOKED_RADIOACTIVE_CARP.get(), List.of());
        m.forEach((item, effects) -> {
            new ItemStack(item).finishUsingItem(p.level(), p);
            assertEquals(Set.copyOf(effects), Set.copyOf(p.getActiveEffects().stream().map(e -> e.getEffect()).toList()));
            p.removeAllEffects();
        });
        int nausea = 0;
        for (int i = 0; i < 300; i++) {
            new ItemStack(ModItems.SEA_CUCUMBER.get()).finishUsingItem(p.level(), p);
            // removeAllEffects returns true only when something was removed, so this counts the
            // meals that gave nausea.
            if (p.removeAllEffects()) nausea++;
        }
        // Over 300 meals the count must fall strictly between 140 and 220, a band around half.
        assertTrue(nausea > 140 && nausea < 220, "" + nausea);
    }

    @Test void eachSpawnEggSpawnsItsOwnCreature() {
        ServerPlayer p = hungry();
        Main.run("look 0 90");
        int eggs = 0;
        for (Item egg : BuiltInRegistries.ITEM) {
            String id = BuiltInRegistries.ITEM.getKey(egg).toString();
            // Keeps only items in the mod's namespace ending in _spawn_egg; using one must spawn
            // exactly the entity named by the id without that suffix, e.g. tuna_spawn_egg gives
            // stardew_fishes:tuna.
            if (!id.startsWith("stardew_fishes:") || !id.endsWith("_spawn_egg")) continue;
            p.getInventory().setItem(0, new ItemStack(egg));
            Main.run("use");
            List<Entity> spawned = Main.overworld().getEntities(p, AREA);
            assertEquals(List.of(id.replace("_spawn_egg", "")), spawned.stream().map(e -> EntityType.getKey(e.getType()).toString()).toList());
            clear();
            eggs++;
        }
        // Adding or removing a creature changes this total of 61 eggs.
        assertEquals(61, eggs);
    }
}
