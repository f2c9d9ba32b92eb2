// Stand-in for the host (software.bernie.geckolib.core.animation), written for this project.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String name) { stages.add(new Stage(name, true)); return this; }
    public RawAnimation thenPlay(String name) { stages.add(new Stage(name, false)); return this; }
    public List<Stage> getAnimationStages() { return stages; }
    /** A raw animation ends unless its last stage loops. */
    public boolean loops() { return !stages.isEmpty() && stages.get(stages.size() - 1).loop(); }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
    @Override public int hashCode() { return stages.hashCode(); }

    /**
     * This stub's stage keeps a loop flag; GeckoLib's stage holds a loop type and extra ticks.
     */
    public record Stage(String animationName, boolean loop) {}
}
