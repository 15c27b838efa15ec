/*
 * Client-only setup, loaded only on the physical client. Its static handlers run on the mod bus:
 * one binds a renderer to each entity and shellfish block entity type, and the other registers the
 * "cast" model property for the lava fishing rod. Renderers receive a string key that selects the
 * per-species look, and the fish renderers are created in a loop over ModEntities.FISH. The
 * constructor is empty because all work happens in these static handlers.
 */
package com.obsaren.stardewfishes;

import com.obsaren.stardewfishes.block.ModBlockEntities;
import com.obsaren.stardewfishes.block.ShellfishBlockRenderer;
import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.entity.crawler.CrawlerRendering;
import com.obsaren.stardewfishes.entity.crawler.SnailRendering;
import com.obsaren.stardewfishes.entity.fish.FishRendering;
import com.obsaren.stardewfishes.item.LavaFishingRodItem;
import com.obsaren.stardewfishes.item.ModItems;

import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * dist = CLIENT keeps this class off dedicated servers, where the renderer classes it references
 * do not exist.
 */
@Mod(value = StardewFishes.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = StardewFishes.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class StardewFishesClient {

    public StardewFishesClient(ModContainer container) {
    }

    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The lava hook reuses the vanilla fishing hook renderer unchanged.
        event.registerEntityRenderer(
                ModEntities.LAVA_FISHING_HOOK.get(),
                ctx -> new FishingHookRenderer(ctx));

        // Fish entities, one renderer per fish key
        ModEntities.FISH.forEach((key, holder) -> {
            // Each fish key is captured in its own lambda, so any key added to ModEntities.FISH
            // gets a renderer without further edits here.
            event.registerEntityRenderer(holder.get(),
                    ctx -> new FishRendering.FishRenderer(ctx, key));
        });

        // Shellfish block entities
        event.registerBlockEntityRenderer(ModBlockEntities.OYSTER_BE.get(),
                ctx -> new ShellfishBlockRenderer(ctx, "oyster", true));
        event.registerBlockEntityRenderer(ModBlockEntities.COCKLE_BE.get(),
                ctx -> new ShellfishBlockRenderer(ctx, "cockle", false));
        event.registerBlockEntityRenderer(ModBlockEntities.CLAM_BE.get(),
                ctx -> new ShellfishBlockRenderer(ctx, "clam", false));
        event.registerBlockEntityRenderer(ModBlockEntities.MUSSEL_BE.get(),
                ctx -> new ShellfishBlockRenderer(ctx, "mussel", false));
        // The third argument is true only for oyster and periwinkle, the two blocks that extend
        // ShellfishBlock; the other three extend SingleShellfishBlock.
        event.registerBlockEntityRenderer(ModBlockEntities.PERIWINKLE_BE.get(),
                ctx -> new ShellfishBlockRenderer(ctx, "periwinkle", true));

        // Crawlers, snail and octopus
        event.registerEntityRenderer(ModEntities.CRAB.get(),
                ctx -> new CrawlerRendering.CrawlerRenderer(ctx, "crab"));
        event.registerEntityRenderer(ModEntities.LOBSTER.get(),
                ctx -> new CrawlerRendering.CrawlerRenderer(ctx, "lobster"));
        event.registerEntityRenderer(ModEntities.CRAYFISH.get(),
                ctx -> new CrawlerRendering.CrawlerRenderer(ctx, "crayfish"));
        // Only the snail gets its own renderer class; the octopus reuses the crawler renderer with
        // the "octopus" key.
        event.registerEntityRenderer(ModEntities.SNAIL.get(),
                ctx -> new SnailRendering.SnailRenderer(ctx));
        event.registerEntityRenderer(ModEntities.OCTOPUS.get(),
                ctx -> new CrawlerRendering.CrawlerRenderer(ctx, "octopus"));
    }

    /**
     * enqueueWork defers the registration to the main thread, because client setup handlers may
     * run in parallel with other mods.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // "cast" item property for the lava fishing rod: 1 while the rod is held
        // and the holding player has a hook out (player.fishing), otherwise 0.
        event.enqueueWork(() -> {
            ItemProperties.register(
                    ModItems.LAVA_FISHING_ROD.get(),
                    ResourceLocation.withDefaultNamespace("cast"),
                    (stack, level, entity, seed) -> {
                        // No holder (for example a dropped item or an item frame) always reads as
                        // not cast.
                        if (entity == null) return 0.0F;
                        // These are identity checks, so only the exact stack instance held in a
                        // hand counts, not an equal copy.
                        boolean mainHand = entity.getMainHandItem() == stack;
                        boolean offHand = entity.getOffhandItem() == stack;
                        // The off-hand rod doesn't count while the main hand holds a lava rod.
                        if (entity.getMainHandItem().getItem() instanceof LavaFishingRodItem) {
                            offHand = false;
                        }
                        // Example: a lava rod in each hand while fishing gives 1 for the main-hand
                        // stack and 0 for the off-hand one.
                        if (!mainHand && !offHand) return 0.0F;
                        // Only players have a fishing hook field, so other living entities holding
                        // the rod always read 0.
                        if (!(entity instanceof net.minecraft.world.entity.player.Player player)) return 0.0F;
                        // A non-null fishing field means this player has a hook out.
                        return player.fishing == null ? 0.0F : 1.0F;
                    });
        });
    }
}
