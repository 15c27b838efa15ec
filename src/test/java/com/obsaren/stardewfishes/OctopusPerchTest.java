/*
 * Drives a booted game through command lines to test the octopus companion. It covers taming by
 * feeding fish and perching on the player by a sneaking use. It checks what a perch changes:
 * speed, water breathing, the client cache and the head render. It checks how damage, a sneaking
 * empty use and a rejoin end or keep the perch, and how a hit octopus reacts. Each test passes its
 * own x to setUp so the arenas stay apart. After each test, clear releases sneak and kills every
 * non-player entity within 20 blocks, so no test sees another's mobs.
 */
package com.obsaren.stardewfishes;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obsaren.stardewfishes.entity.crawler.*;
import com.obsaren.stardewfishes.network.SyncPerchedOctopusPayload;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;

class OctopusPerchTest {
    @BeforeAll static void start() { boot(); }

    @AfterEach void clear() {
        run("unsneak");
        run("/kill @e[type=!minecraft:player,distance=..20]");
    }

    /**
     * Lays a 13 by 13 stone floor at y 59 centred on x and empties the inventory with slot 0
     * selected. It puts the player at x+0.5 and summons one octopus a block to the south. It then
     * returns the first octopus within 2 blocks of the player's box; get(0) throws if there is
     * none.
     */
    static OctopusEntity setUp(int x) {
        if (player().level() != overworld()) run("portal");
        run("/fill " + (x - 6) + " 59 -6 " + (x + 6) + " 59 6 minecraft:stone");
        run("/gamemode survival");
        Collections.fill(player().getInventory().items, ItemStack.EMPTY);
        player().getInventory().selected = 0;
        run("/tp " + x + ".5 60 0.5");
        run("/summon stardew_fishes:octopus " + x + " 60 1");
        run("look 0 45");
        return near(2).get(0);
    }

    static double speed() { return player().getAttributeValue(Attributes.MOVEMENT_SPEED); }

    static boolean perched() { return player().getData(PerchedOctopusData.PERCHED_OCTOPUS).isPerched(); }

    static List<OctopusEntity> near(int r) { return overworld().getEntitiesOfClass(OctopusEntity.class, player().getBoundingBox().inflate(r)); }

    /**
     * One tick passes between sneak and use, so the use comes after a game tick in which the
     * player was already sneaking.
     */
    static void sneakUse() { run("sneak"); tick(1); run("use"); }

    @Test void fishTamesThenSneakClickPerchesAndDamageBringsItDown() {
        OctopusEntity octopus = setUp(6000);
        run("/give @s minecraft:stick");
        // A stick is not a taming food, so this use must leave the octopus untamed and the single
        // stick unspent.
        run("use");
        assertFalse(octopus.isTamed());
        assertEquals(1, player().getMainHandItem().getCount());
        player().getInventory().items.set(0, ItemStack.EMPTY);
        run("/give @s stardew_fishes:tuna 64");
        int tries = 0;
        // Taming can take several feedings, so use repeats up to 40 times and each try must eat
        // exactly one tuna; for example, tamed on the third try leaves 61.
        while (!octopus.isTamed() && tries < 40) { run("use"); tries++; }
        assertTrue(octopus.isOwnedBy(player()));
        assertEquals(64 - tries, player().getMainHandItem().getCount());

        // Slot 1 is still empty after the clear, so the sneaking use that follows is made with an
        // empty hand.
        run("slot 1");
        sneakUse();
        tick(1);
        // Perching removes the octopus entity and sets the player's flag; the speed becomes 0.11,
        // against the 0.1 checked after it comes down.
        assertTrue(octopus.isRemoved() && perched());
        assertEquals(0.11, speed(), 1e-6);
        assertTrue(player().hasEffect(MobEffects.WATER_BREATHING));
        assertEquals(Boolean.TRUE, SyncPerchedOctopusPayload.CLIENT_CACHE.get(player().getUUID()));
        Minecraft mc = Minecraft.getInstance();
        var buf = new MultiBufferSource.BufferSource();
        mc.getEntityRenderDispatcher().render(mc.player, 0, 0, 0, 0, 0, new PoseStack(), buf, 0);
        // The player's render must emit a draw naming both the octopus and main:head.
        assertTrue(buf.draws().stream().anyMatch(d -> d.what().contains("octopus") && d.what().contains("main:head")));

        // One point of damage ends the perch. The cache entry is removed (null, not false), and a
        // single owned octopus stands within 1 block again.
        run("/damage @s 1");
        assertFalse(perched());
        assertEquals(0.1, speed(), 1e-6);
        assertNull(SyncPerchedOctopusPayload.CLIENT_CACHE.get(player().getUUID()));
        assertTrue(near(1).size() == 1 && near(1).get(0).isOwnedBy(player()));
    }

    /**
     * Ownership is set directly instead of by feeding, and rejoin must keep both the flag and the
     * speed bonus.
     */
    @Test void perchSurvivesRejoinAndAnEmptyClickOnAirWhileSneakingDismounts() {
        OctopusEntity octopus = setUp(6050);
        octopus.setOwner(player().getUUID());
        sneakUse();
        assertTrue(perched());
        run("rejoin");
        assertTrue(perched());
        assertEquals(0.11, speed(), 1e-6);
        // A use without sneaking, with the view turned to -30, must leave the perch. Only the
        // sneaking use afterwards dismounts, and it puts one octopus back within 1 block.
        run("look 0 -30");
        run("unsneak");
        tick(1);
        run("use");
        assertTrue(perched());
        sneakUse();
        assertFalse(perched());
        assertEquals(0.1, speed(), 1e-6);
        assertEquals(1, near(1).size());
    }

    @Test void aHitOctopusInksWhatIsWithinThreeBlocksThenFlees() {
        OctopusEntity octopus = setUp(6100);
        // The cod is 5 blocks east of the octopus, outside the three-block ink reach, while the
        // player stands about a block away. After the hit, the player must have blindness and
        // poison and the cod no blindness. Seventy more ticks must carry the octopus over 3 blocks
        // further from the player.
        run("/summon minecraft:cod 6105 60 1");
        var far = overworld().getEntitiesOfClass(Cod.class, octopus.getBoundingBox().inflate(8)).get(0);
        tick(2);
        run("attack");
        tick(30);
        assertTrue(player().hasEffect(MobEffects.BLINDNESS) && player().hasEffect(MobEffects.POISON));
        assertFalse(far.hasEffect(MobEffects.BLINDNESS));
        double before = octopus.distanceTo(player());
        tick(70);
        assertTrue(octopus.distanceTo(player()) > before + 3, before + " -> " + octopus.distanceTo(player()));
    }
}
