// Stand-in for the host (net.minecraft.world.entity.ai.navigation), written for this project.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;

/** Keeps the path it was given; no path finding, so created paths are null and it is done without one. */
public class PathNavigation {
    protected final Mob mob;
    private Path path;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public Path m_7864_(BlockPos pos, int accuracy) { return null; }

    public Path m_6570_(Entity target, int accuracy) { return null; }

    public boolean m_26536_(Path path, double speed) { this.path = path; return path != null; }

    public boolean m_26572_() { return path == null; }

    public void m_26573_() { path = null; }
}
