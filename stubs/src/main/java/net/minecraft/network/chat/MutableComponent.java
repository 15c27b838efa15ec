// Stand-in for Minecraft's MutableComponent (not the real class): a Component whose style and siblings can be changed.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.locale.*;
import net.minecraft.util.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;


public class MutableComponent implements Component {
    /**
     * Other specifiers such as %d stay as plain text here. The game's pattern also matches any
     * letter after % and treats it as a format error.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final String fallback;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, Object[] args) { this(literal, key, args, null); }

    MutableComponent(String literal, String key, Object[] args, String fallback) {
        this.literal = literal;
        this.key = key;
        this.args = args;
        this.fallback = fallback;
    }

    private void walk(Consumer<Object> out) {
        if (literal != null) { out.accept(literal); return; }
        String pattern = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
        Matcher m = FORMAT.matcher(pattern);
        int next = 0, end = 0;
        while (m.find()) {
            out.accept(pattern.substring(end, m.start()));
            end = m.end();
            if (m.group(2).equals("%")) { out.accept("%"); continue; }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // An index outside args gives an empty string here. The game treats it as a format
            // error and shows the whole translated pattern as raw text.
            out.accept(i >= 0 && i < args.length ? args[i] : "");
        }
        out.accept(pattern.substring(end));
    }

    public String getContentsString() {
        StringBuilder sb = new StringBuilder();
        walk(o -> sb.append(o instanceof Component c ? c.getString() : String.valueOf(o)));
        return sb.toString();
    }

    public String getKey() { return key; }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public MutableComponent plainCopy() { return new MutableComponent(literal, key, args, fallback); }

    @Override
    public MutableComponent copy() {
        MutableComponent c = plainCopy().setStyle(style);
        c.siblings.addAll(siblings);
        return c;
    }

    @Override
    public FormattedCharSequence getVisualOrderText() { return visualOrder(Style.EMPTY); }

    private FormattedCharSequence visualOrder(Style parent) {
        Style s = style.applyTo(parent);
        List<FormattedCharSequence> parts = new ArrayList<>();
        walk(o -> parts.add(o instanceof MutableComponent m ? m.visualOrder(s)
                : FormattedCharSequence.forward(o instanceof Component c ? c.getString() : String.valueOf(o), s)));
        for (Component c : siblings) {
            parts.add(c instanceof MutableComponent m ? m.visualOrder(s)
                    : FormattedCharSequence.forward(c.getString(), c.getStyle().applyTo(s)));
        }
        return FormattedCharSequence.composite(parts);
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public MutableComponent withStyle(UnaryOperator<Style> f) { return setStyle(f.apply(style)); }
    public MutableComponent withStyle(Style s) { return setStyle(s.applyTo(style)); }
    public MutableComponent withStyle(ChatFormatting f) { return setStyle(style.applyFormat(f)); }
    public MutableComponent withStyle(ChatFormatting... fs) { return setStyle(style.applyFormats(fs)); }
    public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

    @Override
    public boolean equals(Object o) {
        // Ignores fallback, which the game's translatable contents do compare.
        return o instanceof MutableComponent m && Objects.equals(literal, m.literal) && Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override
    public int hashCode() { return Objects.hash(literal, key, style, siblings); }

    @Override
    public String toString() { return getString(); }
}
