// Stand-in for the host (net.minecraft.world.entity.ai.navigation), written for this project.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;

/** No path finding: a path is the straight line to the block asked for (an entity's block); the mob walks it at its speed times the given one. */
public class PathNavigation {
    protected final Mob mob;
    private Path path;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public Path m_7864_(BlockPos pos, int accuracy) { return new Path(pos); }

    public Path m_6570_(Entity target, int accuracy) { return new Path(target.m_20183_()); }

    public boolean m_26536_(Path path, double speed) { this.path = path; this.speed = speed; return path != null; }

    /** In progress: a path is being walked. */
    public boolean m_26572_() { return path != null; }

    public void m_26573_() { path = null; }

    /** One tick: the mob turns to the path's end and gets the motion of one step toward it; on arrival the path is done. */
    public void tick() {
        if (path == null) return;
        BlockPos to = path.m_77406_();
        double dx = to.m_123341_() + 0.5 - mob.m_20185_(), dy = to.m_123342_() - mob.m_20186_(), dz = to.m_123343_() + 0.5 - mob.m_20189_();
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz), step = mob.m_21051_(Attributes.f_22279_).m_22115_() * speed;
        if (d <= step) path = null;
        else { dx *= step / d; dy *= step / d; dz *= step / d; }
        if (dx != 0 || dz != 0) mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
        mob.m_20334_(dx, dy, dz);
    }
}
