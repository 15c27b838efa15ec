// Stand-in for Minecraft's AdvancementProgress (not the real class): which criteria of one advancement a player has done.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final AdvancementRequirements requirements;
    private final Set<String> completed = new LinkedHashSet<>();

    public AdvancementProgress(AdvancementRequirements requirements) {
        this.requirements = requirements;
    }

    public boolean isDone() { return requirements.test(completed::contains); }


    public boolean grantProgress(String criterion) {
        return requirements.names().contains(criterion) && completed.add(criterion);
    }


    public boolean isCriterionDone(String criterion) { return completed.contains(criterion); }


}
