// Stand-in for NeoForge's ItemEntityPickupEvent (not the real class): posted around a player picking up an item entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public abstract class ItemEntityPickupEvent extends Event {
    private final Player player;
    private final ItemEntity item;

    protected ItemEntityPickupEvent(Player player, ItemEntity item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() { return player; }

    public ItemEntity getItemEntity() { return item; }

    public static class Pre extends ItemEntityPickupEvent {
        public Pre(Player player, ItemEntity item) { super(player, item); }
    }

    public static class Post extends ItemEntityPickupEvent {
        private final ItemStack originalStack;

        public Post(Player player, ItemEntity item, ItemStack originalStack) {
            super(player, item);
            this.originalStack = originalStack;
        }

        /** The item entity's stack before the pickup; the entity holds what is left. */
        public ItemStack getOriginalStack() { return originalStack; }

    }
}
