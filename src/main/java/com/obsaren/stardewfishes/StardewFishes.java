/*
 * Entry point of the mod on both client and server. The constructor first calls the init methods
 * so that the static fields in those classes run their register calls. It then attaches every
 * DeferredRegister to the mod event bus, so the entries are created when the registry events fire.
 * Finally it subscribes this instance, so that registerPayloads receives the payload registration
 * event. The creative tab shown here lists whatever was registered through ITEMS.
 */
package com.obsaren.stardewfishes;

import com.obsaren.stardewfishes.block.ModBlockEntities;
import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.item.ModDataComponents;
import com.obsaren.stardewfishes.item.ModItems;
import com.obsaren.stardewfishes.item.ModSpawnEggs;
import com.obsaren.stardewfishes.loot.ModLootModifiers;
import com.obsaren.stardewfishes.network.DiscoverToastPayload;
import com.obsaren.stardewfishes.network.RequestOctopusDismountPayload;
import com.obsaren.stardewfishes.network.SyncCodexPayload;
import com.obsaren.stardewfishes.network.SyncPerchedOctopusPayload;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(StardewFishes.MODID)
public class StardewFishes {

    /**
     * Namespace for every register, tag and resource location created in this file and in the
     * block registries.
     */
    public static final String MODID = "stardew_fishes";

    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
            Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * This only names the item tag stardew_fishes:fishes; which items belong to it is decided by
     * tag data, not by this code.
     */
    public static final TagKey<Item> FISH_TAG = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath(MODID, "fishes"));



    /**
     * Placed after the combat tab; the icon supplier reads ModItems.LEGEND only when the tab is
     * built, after items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> STARDEW_FISHES_TAB = CREATIVE_MODE_TABS.register(
            "stardew_fishes_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.stardew_fishes"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ModItems.LEGEND.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Lists every entry added through ITEMS, in registration order; items
                        // registered through another register do not appear here.
                        ITEMS.getEntries().forEach(item -> output.accept(item.get()));
                    }).build());

    /**
     * Each init call makes the JVM load its class so the static register calls run now, before any
     * registry event fires.
     */
    public StardewFishes(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.init();
        ModItems.init();
        ModLootModifiers.init();
        ModEntities.init();
        ModSpawnEggs.init();
        ModBlockEntities.init();

        // A register that is never attached to the mod bus never gets its entries created, so each
        // one appears exactly once here.
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIERS.register(modEventBus);
        com.obsaren.stardewfishes.codex.CodexData.ATTACHMENTS.register(modEventBus);
        com.obsaren.stardewfishes.entity.crawler.PerchedOctopusData.ATTACHMENTS.register(modEventBus);

        // ModBlocks has no init call above; reading its BLOCKS field here is what loads that class
        // and its block fields.
        com.obsaren.stardewfishes.block.ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);

        // Needed because registerPayloads is an instance method; without this call it would never
        // receive the event.
        modEventBus.register(this);
    }


    @SubscribeEvent
    public void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Every payload below shares the network version string "1", which client and server
        // compare when they connect.
        PayloadRegistrar reg = event.registrar("1");
        // The three playToClient payloads are sent by the server and handled on the client.
        reg.playToClient(
                SyncCodexPayload.TYPE,
                SyncCodexPayload.STREAM_CODEC,
                (payload, context) -> SyncCodexPayload.handle(payload, context)
        );
        reg.playToClient(
                DiscoverToastPayload.TYPE,
                DiscoverToastPayload.STREAM_CODEC,
                (payload, context) -> DiscoverToastPayload.handle(payload, context)
        );
        reg.playToClient(
                SyncPerchedOctopusPayload.TYPE,
                SyncPerchedOctopusPayload.STREAM_CODEC,
                (payload, context) -> SyncPerchedOctopusPayload.handle(payload, context));
        // The only payload that flows from client to server; the server handles the octopus
        // dismount request.
        reg.playToServer(
                RequestOctopusDismountPayload.TYPE,
                RequestOctopusDismountPayload.STREAM_CODEC,
                (payload, context) -> RequestOctopusDismountPayload.handle(payload, context));
    }
}
