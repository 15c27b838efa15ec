// Stand-in for GeckoLib's RawAnimation (not the real class): a chain of named animation stages (loop, play once, hold).
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    public static final int PLAY_ONCE_TICKS = 20;

    public enum LoopType { LOOP, PLAY_ONCE, HOLD_ON_LAST_FRAME }

    public record Stage(String animationName, LoopType loopType) {}

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String name) { return then(name, LoopType.LOOP); }
    public RawAnimation thenPlay(String name) { return then(name, LoopType.PLAY_ONCE); }
    public RawAnimation thenPlayAndHold(String name) { return then(name, LoopType.HOLD_ON_LAST_FRAME); }

    public RawAnimation then(String name, LoopType loopType) {
        stages.add(new Stage(name, loopType));
        return this;
    }


    public Stage stageAt(double elapsedTicks) {
        double t = elapsedTicks;
        for (Stage s : stages) {
            if (s.loopType() != LoopType.PLAY_ONCE) return s;
            // Every play-once stage lasts a fixed 20 ticks here, while GeckoLib uses each
            // animation's length from its file; with play "a" then loop "b", elapsed 25 gives "b".
            if (t < PLAY_ONCE_TICKS) return s;
            t -= PLAY_ONCE_TICKS;
        }
        return null;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Stage s : stages) sb.append(sb.length() == 0 ? "" : " -> ").append(s.animationName());
        return sb.toString();
    }
}
