// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Now and then looks a second or two in a random direction. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double angle;
    private int time;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }

    public boolean m_8036_() { return mob.m_217043_().m_188503_(50) == 0; }

    public boolean m_8045_() { return time > 0; }

    public void m_8056_() { angle = mob.m_217043_().m_188500_() * 2 * Math.PI; time = 20 + mob.m_217043_().m_188503_(20); }

    public void m_8037_() { time--; mob.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(mob.m_20185_() + Math.cos(angle), mob.m_20188_(), mob.m_20189_() + Math.sin(angle))); }
}
