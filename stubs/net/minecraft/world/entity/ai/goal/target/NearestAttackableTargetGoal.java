// Stand-in for the host (net.minecraft.world.entity.ai.goal.target), written for this project.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    protected final boolean mustSee;
    private Player target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this.mob = mob; this.targetType = targetType; this.mustSee = mustSee;
    }

    /** Only players are looked for: the nearest within follow range that may be attacked, seen if it must be. */
    public boolean m_8036_() {
        target = mob.m_9236_().m_5788_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), range(), e -> TargetingConditions.f_26872_.m_26885_(mob, (Player) e));
        return target != null && targetType.isInstance(target) && (!mustSee || mob.m_142582_(target));
    }

    /** Goes on while the target may still be attacked and is within follow range. */
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_9236_() == mob.m_9236_() && TargetingConditions.f_26872_.m_26885_(mob, t) && t.m_20182_().m_82554_(mob.m_20182_()) <= range();
    }

    public void m_8056_() { mob.m_6710_(target); }

    public void m_8041_() { mob.m_6710_(null); }

    private double range() { return mob.m_21051_(Attributes.f_22277_).m_22115_(); }
}
