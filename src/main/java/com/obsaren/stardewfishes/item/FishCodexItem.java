package com.obsaren.stardewfishes.item;

import com.obsaren.stardewfishes.client.CodexScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The fish codex: using it opens the codex screen on the client.
 */
public class FishCodexItem extends Item {

    public FishCodexItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide) {
            ClientAccess.openCodex();
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }

    /** Kept in its own class so the server side never loads a client class. */
    private static final class ClientAccess {
        static void openCodex() {
            Minecraft.getInstance().setScreen(new CodexScreen());
        }
    }
}
