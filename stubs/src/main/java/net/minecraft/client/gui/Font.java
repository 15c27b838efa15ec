// Stand-in for Minecraft's Font (not the real class): fixed per-character advances (6 px, narrower for thin glyphs) and word wrapping.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;


public class Font {
    public final int lineHeight = 9;

    /**
     * Advances come from this fixed table, not from the glyph data of loaded font resources as in
     * the game, so widths only approximate the game's.
     */
    public int charWidth(int codePoint, boolean bold) {
        int w;
        if (codePoint == ' ') w = 4;
        else if ("i!.,:;|'".indexOf(codePoint) >= 0) w = 2;
        else if ("l`".indexOf(codePoint) >= 0) w = 3;
        else if ("It[]".indexOf(codePoint) >= 0) w = 4;
        else if ("fk<>\"()*{}".indexOf(codePoint) >= 0) w = 5;
        else w = 6;
        return bold ? w + 1 : w;
    }

    public int width(String text) { return width(FormattedCharSequence.forward(text, Style.EMPTY)); }

    public int width(Component text) { return width(text.getVisualOrderText()); }

    public int width(FormattedCharSequence text) {
        int[] w = {0};
        text.accept((i, style, cp) -> { w[0] += charWidth(cp, style.isBold()); return true; });
        return w[0];
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<int[]> chars = new ArrayList<>();
        List<Style> styles = new ArrayList<>();
        text.getVisualOrderText().accept((i, style, cp) -> { chars.add(new int[]{cp}); styles.add(style); return true; });
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        while (start < chars.size()) {
            int width = 0, end = start, lastSpace = -1;
            while (end < chars.size()) {
                int cp = chars.get(end)[0];
                if (cp == '\n') break;
                int cw = charWidth(cp, styles.get(end).isBold());
                if (width + cw > maxWidth && end > start) break;
                if (cp == ' ') lastSpace = end;
                width += cw;
                end++;
            }
            int next;
            if (end < chars.size() && chars.get(end)[0] == '\n') next = end + 1;
            else if (end < chars.size() && lastSpace > start) { end = lastSpace; next = lastSpace + 1; }
            else next = end;
            lines.add(line(chars, styles, start, end));
            start = next;
        }
        if (lines.isEmpty()) lines.add(FormattedCharSequence.EMPTY);
        return lines;
    }

    private static FormattedCharSequence line(List<int[]> chars, List<Style> styles, int from, int to) {
        List<FormattedCharSequence> parts = new ArrayList<>();
        for (int i = from; i < to; i++) {
            parts.add(FormattedCharSequence.forward(new String(Character.toChars(chars.get(i)[0])), styles.get(i)));
        }
        return FormattedCharSequence.composite(parts);
    }
}
