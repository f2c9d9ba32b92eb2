// Stand-in for the host (net.minecraft.world.entity.ai.targeting), written for this project.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = new TargetingConditions(true);
    private final boolean combat;

    private TargetingConditions(boolean combat) { this.combat = combat; }

    public static TargetingConditions m_148352_() { return new TargetingConditions(false); }

    /** A living target; in combat, not one in creative or spectator mode. */
    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        return !target.m_21224_() && !(combat && target instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }
}
