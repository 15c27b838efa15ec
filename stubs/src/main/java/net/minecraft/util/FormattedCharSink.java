// Stand-in for Minecraft's FormattedCharSink (not the real class): receives styled characters one by one.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int index, Style style, int codePoint);
}
