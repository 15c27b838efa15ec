package com.obsaren.stardewfishes.codex;

import com.obsaren.stardewfishes.network.DiscoverToastPayload;
import com.obsaren.stardewfishes.network.SyncCodexPayload;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side tracking of codex discoveries and syncing them to the client.
 */
@EventBusSubscriber(modid = "stardew_fishes")
public final class CodexTracker {

    /**
     * Built lazily from CodexEntries.all(), so the same rule applies: first use must come after
     * item registration. A hash set keeps the per-slot lookups cheap.
     */
    private static java.util.Set<ResourceLocation> TARGETS = null;

    private static java.util.Set<ResourceLocation> targets() {
        if (TARGETS == null) {
            java.util.Set<ResourceLocation> s = new java.util.HashSet<>();
            for (CodexEntries.Entry e : CodexEntries.all()) {
                s.add(e.id());
            }
            TARGETS = s;
        }
        return TARGETS;
    }

    /** Records a discovery as soon as an item is picked up. */
    @SubscribeEvent
    public static void onPickup(ItemEntityPickupEvent.Post event) {
        // Only server players are tracked; the attachment and the packets are handled on the
        // server side.
        if (event.getPlayer() instanceof ServerPlayer sp) {
            // The entity holds only what is left, which is nothing once the whole stack is taken.
            tryDiscover(sp, event.getOriginalStack());
        }
    }

    /**
     * Scans the inventory once per second (every 20 ticks) to catch items obtained in other ways.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) {
            return;
        }
        // Each player is scanned on their own tick count, so items gained by crafting, commands or
        // containers are recorded at most 20 ticks late.
        if (sp.tickCount % 20 != 0) {
            return;
        }
        var inv = sp.getInventory();
        // Covers every slot of the player inventory, including armour and offhand.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty()) {
                tryDiscover(sp, stack);
            }
        }
    }

    /** Full sync on login. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            syncFull(sp);
        }
    }

    /** The attachment survives death via copyOnDeath; resync the client after respawn. */
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            syncFull(sp);
        }
    }

    /**
     * The full set is resent here as well, the same as on login and respawn.
     */
    @SubscribeEvent
    public static void onDimChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            syncFull(sp);
        }
    }

    /** Marks the item as discovered; on first discovery syncs the client and sends a toast. */
    public static void tryDiscover(ServerPlayer sp, ItemStack stack) {
        // onPickup passes the stack without checking it, so empty stacks are filtered here.
        if (stack.isEmpty()) {
            return;
        }
        Item item = stack.getItem();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        // Items that are not codex entries are ignored
        if (!targets().contains(id)) {
            return;
        }
        // discover returns false for ids already known, so the repeated scans send nothing. The
        // sync and the toast happen once per item per player.
        if (sp.getData(CodexData.CODEX).discover(id)) {
            syncFull(sp);
            PacketDistributor.sendToPlayer(sp, new DiscoverToastPayload(id));
        }
    }

    private static void syncFull(ServerPlayer sp) {
        // The whole set is sent each time, not just the new id.
        PacketDistributor.sendToPlayer(sp, new SyncCodexPayload(sp.getData(CodexData.CODEX).all()));
    }

    private CodexTracker() {
    }
}
