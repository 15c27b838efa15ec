// Stand-in for Minecraft's Toast (not the real class): a popup that draws itself and says when it is done.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    enum Visibility { SHOW, HIDE }

    Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible);

    default int width() { return 160; }

    default int height() { return 32; }
}
