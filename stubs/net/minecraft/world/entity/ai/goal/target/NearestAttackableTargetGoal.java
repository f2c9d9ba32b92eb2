// Stand-in for the host (net.minecraft.world.entity.ai.goal.target), written for this project.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    protected final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this.mob = mob; this.targetType = targetType; this.mustSee = mustSee;
    }

    /** Only players are looked for: the nearest within follow range, seen if it must be. */
    public boolean m_8036_() {
        Player p = mob.m_9236_().m_45930_(mob, mob.m_21051_(Attributes.f_22277_).m_22115_());
        return p != null && targetType.isInstance(p) && (!mustSee || mob.m_142582_(p));
    }
}
