// Stand-in for Minecraft's TextColor (not the real class): an RGB text colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(int getValue) {
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF); }

    public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? fromRgb(f.getColor()) : null; }

    public int getValue() { return getValue; }
}
