// Stand-in for Minecraft's Component (not the real class): chat text, literal or translated, with a style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.*;
import net.minecraft.util.*;
import java.util.*;


public interface Component extends Message {
    Style getStyle();

    List<Component> getSiblings();

    @Override
    String getString();

    MutableComponent plainCopy();

    MutableComponent copy();

    FormattedCharSequence getVisualOrderText();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent empty() { return literal(""); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

}
