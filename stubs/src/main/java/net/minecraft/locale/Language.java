// Stand-in for Minecraft's Language (not the real class): the translation table used to resolve translation keys.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static volatile Language instance = new Language(new HashMap<>());

    private final Map<String, String> translations;

    public Language(Map<String, String> translations) { this.translations = translations; }

    public static Language getInstance() { return instance; }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public String getOrDefault(String key, String fallback) { return translations.getOrDefault(key, fallback); }

    public boolean has(String key) { return translations.containsKey(key); }

    public Map<String, String> getLanguageData() { return translations; }
}
