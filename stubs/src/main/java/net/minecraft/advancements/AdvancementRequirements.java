// Stand-in for Minecraft's AdvancementRequirements (not the real class): groups of criterion names; each group needs one done.
package net.minecraft.advancements;

import java.util.*;
import java.util.function.*;

public record AdvancementRequirements(List<List<String>> requirements) {
    public static AdvancementRequirements allOf(Collection<String> criteria) {
        List<List<String>> groups = new ArrayList<>();
        for (String c : criteria) groups.add(List.of(c));
        return new AdvancementRequirements(groups);
    }

    public boolean test(Predicate<String> done) {
        if (requirements.isEmpty()) return false;
        for (List<String> group : requirements) {
            if (group.stream().noneMatch(done)) return false;
        }
        return true;
    }

    public List<String> names() {
        List<String> out = new ArrayList<>();
        requirements.forEach(out::addAll);
        return out;
    }
}
