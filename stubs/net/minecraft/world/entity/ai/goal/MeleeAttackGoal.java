// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Walks to the target (aggressive meanwhile) and hits it within reach, once a second. */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private final boolean followUnseen;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) { f_25540_ = mob; this.speed = speed; this.followUnseen = followUnseen; }

    /**
     * Only a living target is needed; the game's goal also wants a path or reach.
     */
    public boolean m_8036_() { LivingEntity t = f_25540_.m_5448_(); return t != null && !t.m_21224_(); }

    public boolean m_8045_() { return m_8036_() && (followUnseen || f_25540_.m_21573_().m_26572_()); }

    public void m_8056_() { f_25540_.m_21561_(true); cooldown = 0; m_8037_(); }

    public void m_8041_() { f_25540_.m_21561_(false); f_25540_.m_21573_().m_26573_(); }

    public void m_8037_() {
        LivingEntity t = f_25540_.m_5448_();
        if (t == null) return;
        f_25540_.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(t.m_20185_(), t.m_20188_(), t.m_20189_()));
        // A new path every tick; the game re-plans only every few ticks.
        f_25540_.m_21573_().m_26536_(f_25540_.m_21573_().m_6570_(t, 0), speed);
        double dx = t.m_20185_() - f_25540_.m_20185_(), dy = t.m_20186_() - f_25540_.m_20186_(), dz = t.m_20189_() - f_25540_.m_20189_();
        if (--cooldown <= 0 && dx * dx + dy * dy + dz * dz <= m_6639_(t)) { cooldown = 20; f_25540_.m_7327_(t); }
    }

    protected double m_6639_(LivingEntity target) { return f_25540_.m_20205_() * 2 * f_25540_.m_20205_() * 2 + target.m_20205_(); }
}
