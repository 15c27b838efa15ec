// Stand-in for Minecraft's I18n (not the real class): client-side translation lookups through Language.
package net.minecraft.client.resources.language;

import java.util.*;
import net.minecraft.locale.*;


public class I18n {
    private I18n() {}

    public static String get(String key, Object... args) {
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    public static boolean exists(String key) { return Language.getInstance().has(key); }
}
