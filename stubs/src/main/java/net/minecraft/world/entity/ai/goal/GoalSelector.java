// Stand-in for Minecraft's GoalSelector (not the real class): runs the best usable goals by priority, one goal per control flag.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override public boolean canUse() { return false; }
    }) {
        @Override public boolean isRunning() { return false; }
    };

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    /**
     * Nothing here adds to this set, unlike Minecraft's disableControlFlag, so the disabled-flag
     * checks never stop or skip a goal.
     */
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void removeGoal(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.getGoal() == goal) {
                if (w.isRunning()) w.stop();
                availableGoals.remove(w);
            }
        }
        lockedFlags.values().removeIf(w -> w.getGoal() == goal);
    }


    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }



    private boolean usesDisabled(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) if (disabledFlags.contains(f)) return true;
        return false;
    }

    private boolean canReplaceAll(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) if (!lockedFlags.getOrDefault(f, NO_GOAL).canBeReplacedBy(w)) return false;
        return true;
    }

    public void tick() {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.isRunning() && (usesDisabled(w) || !w.canContinueToUse())) w.stop();
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().isRunning());
        List<WrappedGoal> sorted = new ArrayList<>(availableGoals);
        sorted.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal w : sorted) {
            if (w.isRunning() || usesDisabled(w) || !availableGoals.contains(w) || !canReplaceAll(w) || !w.canUse()) continue;
            for (Goal.Flag f : w.getFlags()) {
                WrappedGoal old = lockedFlags.getOrDefault(f, NO_GOAL);
                old.stop();
                lockedFlags.put(f, w);
            }
            w.start();
        }
        tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean all) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.isRunning() && (all || w.requiresUpdateEveryTick())) w.tick();
        }
    }
}
