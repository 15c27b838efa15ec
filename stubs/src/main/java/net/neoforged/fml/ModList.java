// Stand-in for FML's ModList (not the real class): the loaded mod ids (the mod plus the stand-ins that stand for mods).
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "neoforge", "sereneseasons", "jei", "geckolib"));
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return ids.contains(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    public Collection<ModContainer> containers() { return containers.values(); }

    public void add(ModContainer container) {
        ids.add(container.getModId());
        containers.put(container.getModId(), container);
    }
}
