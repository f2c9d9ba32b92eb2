// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;

    public RandomStrollGoal(PathfinderMob mob, double speed) { f_25725_ = mob; }

    public boolean m_8036_() { return !f_25725_.m_20159_() && f_25725_.m_217043_().m_188503_(120) == 0; }
}
