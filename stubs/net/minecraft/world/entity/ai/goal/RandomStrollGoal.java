// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;

/** Now and then walks to a random spot on the ground up to 10 blocks away. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    private final double speed;

    public RandomStrollGoal(PathfinderMob mob, double speed) { f_25725_ = mob; this.speed = speed; }

    public boolean m_8036_() { return !f_25725_.m_20159_() && f_25725_.m_217043_().m_188503_(120) == 0; }

    public boolean m_8045_() { return f_25725_.m_21573_().m_26572_() && !f_25725_.m_20159_(); }

    public void m_8056_() {
        int x = f_25725_.m_146903_() + f_25725_.m_217043_().m_188503_(21) - 10, z = f_25725_.m_146907_() + f_25725_.m_217043_().m_188503_(21) - 10;
        BlockPos to = new BlockPos(x, f_25725_.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
        f_25725_.m_21573_().m_26536_(f_25725_.m_21573_().m_7864_(to, 0), speed);
    }

    public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
