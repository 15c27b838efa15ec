// Stand-in for Minecraft's GuiGraphics (not the real class): draws into a headless BufferedImage (items and textures as labelled boxes) and logs what it drew.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.*;
import org.joml.Vector3f;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;





public class GuiGraphics {
    private static boolean awtFonts = true;
    private static final java.util.Map<Integer, java.awt.Font> FONTS = new java.util.HashMap<>();

    private final int guiWidth;
    private final int guiHeight;
    private final int scale;
    private final BufferedImage image;
    private final Graphics2D g2;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<String> log = new ArrayList<>();

    /**
     * Draws into an in-memory image scaled by the given factor and filled dark grey, whereas the
     * game's GuiGraphics is built from the client and a buffer source and draws to the screen.
     */
    public GuiGraphics(int guiWidth, int guiHeight, int scale) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.scale = scale;
        this.image = new BufferedImage(guiWidth * scale, guiHeight * scale, BufferedImage.TYPE_INT_ARGB);
        this.g2 = image.createGraphics();
        g2.setComposite(AlphaComposite.SrcOver);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(new Color(0xFF202020, true));
        g2.fillRect(0, 0, image.getWidth(), image.getHeight());
    }

    public int guiWidth() { return guiWidth; }
    public int guiHeight() { return guiHeight; }
    public PoseStack pose() { return pose; }
    public List<String> log() { return log; }

    public void savePng(java.nio.file.Path file) throws java.io.IOException { javax.imageio.ImageIO.write(image, "png", file.toFile()); }



    private Vector3f toGui(float x, float y) {
        return pose.last().pose().transformPosition(new Vector3f(x, y, 0));
    }

    private float poseScale() { return pose.last().pose().m00(); }

    private Rectangle toImage(float x0, float y0, float x1, float y1) {
        Vector3f a = toGui(x0, y0), b = toGui(x1, y1);
        int ix0 = Math.round(Math.min(a.x, b.x) * scale), iy0 = Math.round(Math.min(a.y, b.y) * scale);
        int ix1 = Math.round(Math.max(a.x, b.x) * scale), iy1 = Math.round(Math.max(a.y, b.y) * scale);
        return new Rectangle(ix0, iy0, ix1 - ix0, iy1 - iy0);
    }

    public void fill(int x0, int y0, int x1, int y1, int argb) {
        g2.setColor(new Color(argb, true));
        g2.fill(toImage(x0, y0, x1, y1));
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        Rectangle r = toImage(x0, y0, x1, y1);
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        g2.setClip(r);
    }

    public void disableScissor() {
        scissors.pop();
        g2.setClip(scissors.isEmpty() ? null : scissors.peek());
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, FormattedCharSequence.forward(text, Style.EMPTY), x, y, color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getVisualOrderText(), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        int base = color;
        float[] cx = {x};
        text.accept((i, style, cp) -> {
            int c = style.getColor() == null ? base : (base & 0xFF000000) | style.getColor().getValue();
            boolean bold = style.isBold();
            int cell = font.charWidth(cp, bold);
            if (dropShadow) glyph(cp, cx[0] + 1, y + 1, cell, (c & 0xFF000000) | ((c & 0xFCFCFC) >> 2), bold);
            glyph(cp, cx[0], y, cell, c, bold);
            cx[0] += cell;
            return true;
        });
        Vector3f at = toGui(x, y);
        log.add(String.format("text %s at %d,%d color=%08X", describe(text), Math.round(at.x), Math.round(at.y), color));
        return Math.round(cx[0]);
    }

    /** "plain text" then its styled runs, e.g. [#1DB100 bold:Spring]. */
    public static String describe(FormattedCharSequence text) {
        StringBuilder plain = new StringBuilder(), runs = new StringBuilder();
        Style[] last = {null};
        text.accept((i, st, cp) -> {
            plain.appendCodePoint(cp);
            boolean styled = st.getColor() != null || st.isBold();
            if (styled && !st.equals(last[0])) runs.append(runs.length() > 0 ? "; " : "")
                    .append(st.getColor() == null ? "" : String.format("#%06X", st.getColor().getValue()))
                    .append(st.isBold() ? " bold" : "").append(':');
            if (styled) runs.appendCodePoint(cp);
            last[0] = styled ? st : null;
            return true;
        });
        return "\"" + plain + "\"" + (runs.length() > 0 ? " [" + runs + "]" : "");
    }

    /**
     * Glyphs are painted with a system sans-serif font fitted into the advance cell, or as solid
     * boxes once AWT fonts fail, rather than from the game's bitmap font.
     */
    private void glyph(int cp, float x, float y, int cell, int argb, boolean bold) {
        if (cp == ' ') return;
        Vector3f p = toGui(x, y);
        float s = poseScale() * scale;
        g2.setColor(new Color(argb, true));
        if (awtFonts) {
            try {
                int size = Math.max(1, Math.round(8.5f * s));
                g2.setFont(FONTS.computeIfAbsent(bold ? -size : size, k -> new java.awt.Font(java.awt.Font.SANS_SERIF,
                        k < 0 ? java.awt.Font.BOLD : java.awt.Font.PLAIN, Math.abs(k))));
                String ch = new String(Character.toChars(cp));
                float adv = g2.getFontMetrics().stringWidth(ch);
                float room = Math.max(1, cell - 1) * s;
                java.awt.geom.AffineTransform old = g2.getTransform();
                g2.translate(p.x * scale, p.y * scale + 7.5f * s);
                if (adv > room) g2.scale(room / adv, 1);
                else g2.translate((room - adv) / 2, 0);
                g2.drawString(ch, 0, 0);
                g2.setTransform(old);
                return;
            } catch (Throwable noFonts) {
                awtFonts = false;
            }
        }
        g2.fillRect(Math.round(p.x * scale), Math.round(p.y * scale), Math.round(5 * s), Math.round(7 * s));
    }

    /**
     * Items appear as a box tinted from their id and marked with the first two letters of its
     * path, not as the item model.
     */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        labelledBox(id, x, y, 16, 16);
        Vector3f at = toGui(x, y);
        log.add(String.format("item %s at %d,%d", id, Math.round(at.x), Math.round(at.y)));
    }

    public void renderFakeItem(ItemStack stack, int x, int y) { renderItem(stack, x, y); }

    /**
     * The u, v and texture size arguments are ignored: the texture becomes a labelled box instead
     * of the sampled region.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        labelledBox(texture, x, y, width, height);
        Vector3f at = toGui(x, y);
        log.add(String.format("blit %s at %d,%d size %dx%d", texture, Math.round(at.x), Math.round(at.y), width, height));
    }

    /**
     * A sprite is drawn as a two-tone box coloured from its id, not taken from the sprite atlas.
     */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        fill(x, y, x + width, y + height, 0xFF000000 | colourOf(sprite) & 0x3F3F3F);
        fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000 | colourOf(sprite) & 0x7F7F7F);
        Vector3f at = toGui(x, y);
        log.add(String.format("sprite %s at %d,%d size %dx%d", sprite, Math.round(at.x), Math.round(at.y), width, height));
    }

    private void labelledBox(ResourceLocation id, int x, int y, int w, int h) {
        int c = colourOf(id);
        fill(x, y, x + w, y + h, 0xFF000000 | (c & 0x3F3F3F));
        fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF000000 | c);
        String path = id.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String label = name.substring(0, Math.min(2, name.length())).toUpperCase();
        pose.pushPose();
        pose.translate(x + 2, y + 4, 0);
        pose.scale(0.75F, 0.75F, 1F);
        float cx = 0;
        for (int i = 0; i < label.length(); i++) {
            glyph(label.charAt(i), cx, 0, 8, 0xFFFFFFFF, true);
            cx += 8;
        }
        pose.popPose();
    }

    private static int colourOf(ResourceLocation id) {
        int h = id.toString().hashCode();
        return ((64 + ((h >> 16) & 0x7F)) << 16) | ((64 + ((h >> 8) & 0x7F)) << 8) | (64 + (h & 0x7F));
    }
}
