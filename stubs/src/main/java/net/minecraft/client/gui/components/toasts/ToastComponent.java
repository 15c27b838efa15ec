// Stand-in for Minecraft's ToastComponent (not the real class): queues toasts, shows up to five at the top right, records every toast added.
package net.minecraft.client.gui.components.toasts;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;


public class ToastComponent {
    private static final int MAX_VISIBLE = 5;

    private final Minecraft minecraft;
    private final List<Toast> added = new ArrayList<>();
    private final Deque<Toast> queued = new ArrayDeque<>();
    private final List<Shown> visible = new ArrayList<>();
    private long millis;

    private record Shown(Toast toast, long since) {}

    public ToastComponent(Minecraft minecraft) { this.minecraft = minecraft; }

    public Minecraft getMinecraft() { return minecraft; }

    public void addToast(Toast toast) {
        added.add(toast);
        queued.add(toast);
    }



    /**
     * Toast age advances a fixed 50 ms per tick here, whereas the game measures it with the system
     * clock.
     */
    public void tick() {
        millis += 50;
        promote();
    }

    private void promote() {
        while (!queued.isEmpty() && visible.size() < MAX_VISIBLE) visible.add(new Shown(queued.poll(), millis));
    }

    public void render(GuiGraphics g) {
        promote();
        int y = 0;
        for (Iterator<Shown> it = visible.iterator(); it.hasNext(); ) {
            Shown s = it.next();
            g.pose().pushPose();
            g.pose().translate(g.guiWidth() - s.toast().width(), y, 0);
            Toast.Visibility v = s.toast().render(g, this, millis - s.since());
            g.pose().popPose();
            if (v == Toast.Visibility.HIDE) it.remove();
            else y += s.toast().height();
        }
    }
}
