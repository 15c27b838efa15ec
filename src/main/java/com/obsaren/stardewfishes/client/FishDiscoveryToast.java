/*
 * Draws a popup that reuses the vanilla advancement toast sprite as its background, with a
 * translated title in orange and the given fish name in white next to the item icon. show() builds
 * one and queues it on the client toast component. That component then calls render each frame,
 * and the popup hides once it has been visible for five seconds.
 */
package com.obsaren.stardewfishes.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** 새 물고기를 처음 잡았을 때의 advancement 풍 toast. */
public class FishDiscoveryToast implements Toast {
    private static final ResourceLocation BG = ResourceLocation.withDefaultNamespace("toast/advancement");
    /**
     * Milliseconds, compared against the visible time passed to render.
     */
    private static final long DURATION = 5000L;

    private final ItemStack icon;
    private final Component title;
    private final Component fishName;

    public FishDiscoveryToast(ItemStack icon, Component fishName) {
        this.icon = icon;
        this.title = Component.translatable("codex.stardew_fishes.toast.title");
        this.fishName = fishName;
    }

    @Override
    public Visibility render(GuiGraphics g, ToastComponent toastComponent, long timeSinceLastVisible) {
        // Stretches the sprite to the size reported by width() and height(), so the background
        // always matches the toast's bounds.
        g.blitSprite(BG, 0, 0, this.width(), this.height());
        Font font = toastComponent.getMinecraft().font;
        g.drawString(font, title, 30, 7, 0xFF8800, false);
        g.drawString(font, fishName, 30, 18, 0xFFFFFFFF, false);
        g.renderFakeItem(icon, 8, 8);
        // For example, at 4999 ms this returns SHOW and from 5000 ms it returns HIDE.
        return timeSinceLastVisible >= DURATION ? Visibility.HIDE : Visibility.SHOW;
    }

    /** toast 를 화면 toast 목록에 추가한다. */
    public static void show(ItemStack icon, Component fishName) {
        Minecraft.getInstance().getToasts().addToast(new FishDiscoveryToast(icon, fishName));
    }
}
