/*
 * Tests client rendering by rendering objects into a recording buffer source and reading the Draw
 * entries it returns through what(), up() and forward(). The tests cover each fish's model and
 * texture paths and render types, and the animation files shared between creatures. They also
 * cover the shellfish model picked by COUNT and turned by yaw, the tilt of a ridden fish and its
 * rider, the head octopus shown by the synced perch flag, and the lava rod's cast state. All
 * entities live between x 7000 and 7200. After each test, clear discards them and resets riding
 * and forward input.
 */
package com.obsaren.stardewfishes;

import static org.junit.jupiter.api.Assertions.*;

import com.obsaren.stardewfishes.block.*;
import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import com.obsaren.stardewfishes.item.ModItems;
import com.obsaren.stardewfishes.network.SyncPerchedOctopusPayload;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class RenderingTest {
    @BeforeAll static void boot() { Main.boot(); }

    @AfterEach void clear() {
        Main.player().stopRiding();
        Main.run("forward 0");
        Main.overworld().getAllEntities().stream().filter(e -> !(e instanceof Player) && e.getX() > 7000 && e.getX() < 7200).forEach(Entity::discard);
    }

    /**
     * Finds the summoned entity by exact equality of x and z, so callers pass coordinates such as
     * 7001.5 that /summon uses as given. The first match wins, and orElseThrow fails the test if
     * none matches.
     */
    static Entity summon(String type, double x, double y, double z) {
        Main.run("/summon stardew_fishes:" + type + " " + x + " " + y + " " + z);
        return Main.overworld().getAllEntities().stream().filter(e -> e.getX() == x && e.getZ() == z).findFirst().orElseThrow();
    }

    /**
     * Renders one object at partial tick 1 into a fresh buffer source and returns only its draws,
     * so a check such as size() == 1 is about that object alone.
     */
    static List<Draw> draws(Object o) {
        var b = new BufferSource();
        Minecraft.getInstance().render(o, 1, b);
        return b.draws();
    }

    @Test void everyFishHasItsOwnFilesAndTheSceneDrawsThem() {
        // Each registered fish's GeoModel must name geo/fish/<name>.geo.json and
        // textures/entity/fish/<name>.png. The getters are called with null, so these paths must
        // not need the animatable.
        ModEntities.FISH.forEach((name, type) -> {
            var m = ((GeoEntityRenderer<?>) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(type.get().create(Main.overworld()))).getGeoModel();
            assertEquals("geo/fish/" + name + ".geo.json textures/entity/fish/" + name + ".png",
                    m.getModelResource(null).getPath() + " " + m.getTextureResource(null).getPath());
        });
        Main.run("/fill 7000 60 0 7010 60 4 minecraft:stone");
        Entity tuna = summon("tuna", 7001.5, 61, 0.5);
        // Spook fish and slimejack are summoned at x 7003 and 7005. The whole-world render must
        // use the emissive translucent type for the spook fish glow texture and the plain
        // translucent type for slimejack.
        List.of("spook_fish 7003", "slimejack 7005").forEach(f -> Main.run("/summon stardew_fishes:" + f + " 61 0"));
        Main.tick(2);
        String scene = Minecraft.getInstance().renderWorld(1).draws().toString();
        assertTrue(scene.contains("entity_translucent_emissive[stardew_fishes:textures/entity/fish/spook_fish_glow.png]")
                && scene.contains("entity_translucent[stardew_fishes:textures/entity/fish/slimejack.png]"), scene);
        // The grounded tuna must be drawn on its side, with the up axis horizontal (|y| under
        // 0.01), in a single draw.
        assertTrue(tuna.onGround() && Math.abs(draws(tuna).get(0).up().y) < 0.01 && draws(tuna).size() == 1);
    }

    @Test void sharedAnimationFilesAndShellCountModelTurnedByYaw() {
        // z is a one-element array so the lambda can advance it. Each creature gets its own z row,
        // so the x and z lookup in summon finds the right one.
        int[] z = {0};
        // Halibut must use the flounder animation, perch the generic fish one, crayfish the
        // lobster one, and snail its own.
        Map.of("halibut", "flounder", "perch", "fish", "crayfish", "lobster", "snail", "snail").forEach((name, anim) ->
                assertTrue(draws(summon(name, 7020.5, 70, z[0]++ + .5)).toString().contains("anim stardew_fishes:animations/" + anim + ".animation.json"), name));
        BlockPos pos = new BlockPos(7030, 61, 0);
        Main.run("/setblock 7030 61 0 stardew_fishes:oyster_block");
        // The state is set to COUNT 2 with flag 3 (block update plus send to clients), so the
        // renderer must choose the oyster_2 geometry.
        Main.overworld().setBlock(pos, Main.overworld().getBlockState(pos).setValue(ShellfishBlock.COUNT, 2), 3);
        ((ShellfishBlockEntity) Main.overworld().getBlockEntity(pos)).setYRot(90);
        // With yaw 90, the first draw's forward axis must have an x of 1 within 0.01.
        Draw d = draws(Main.overworld().getBlockEntity(pos)).get(0);
        assertTrue(d.what().startsWith("geo stardew_fishes:geo/shellfish/oyster_2.geo.json"), d.what());
        assertEquals(1, d.forward().x, 0.01);
    }

    /**
     * The player rides an owned tuna in water, pitched -60 and holding forward for 6 ticks. The
     * player's draw must lean with up.z above 0.2 and the tuna's with up.z below -0.2.
     */
    @Test void riderTiltOctopusOnTheHeadAndTheCastRod() {
        Main.run("/fill 7060 60 0 7066 63 6 minecraft:water");
        var tuna = (StardewFishEntity) summon("tuna", 7063.5, 61, 2.5);
        tuna.setOwner(Main.player().getUUID());
        Main.player().startRiding(tuna);
        List.of("look 0 -60", "forward 1").forEach(Main::run);
        Main.tick(6);
        assertTrue(draws(Main.player()).get(0).up().z > 0.2 && draws(tuna).get(0).up().z < -0.2);
        Main.player().stopRiding();
        // Each pass checks the state left by the previous send. There is no octopus model before
        // anything is synced, and the model is drawn after true is synced; the last pass then
        // sends false.
        for (boolean perched : new boolean[]{true, false}) {
            assertEquals(!perched, draws(Main.player()).toString().contains("geo/fish/octopus.geo.json"));
            PacketDistributor.sendToPlayer(Main.player(), new SyncPerchedOctopusPayload(Main.player().getUUID(), perched));
        }
        Main.player().setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(ModItems.LAVA_FISHING_ROD.get()));
        Main.run("look 0 60");
        // The held-item draw must report minecraft:cast=1.0 after the first use and 0.0 after the
        // second.
        for (String cast : List.of("1.0", "0.0")) {
            Main.run("use");
            Main.tick(1);
            assertTrue(draws(Main.player()).toString().contains("held item minecraft:cast=" + cast));
        }
    }
}
