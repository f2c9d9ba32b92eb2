// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

/** The goals of one selector by priority. The mod's goals of one selector all move the mob (or all pick its target), so one runs at a time. */
public class GoalSelector {
    public final Map<Goal, Integer> goals = new LinkedHashMap<>();
    private Goal running;

    public void m_25352_(int priority, Goal goal) { goals.put(goal, priority); }

    /** One tick: the running goal stops when it may not go on, or for a goal before it that can start; the first goal that can start starts; the running goal ticks. */
    public void tick() {
        if (running != null && !running.m_8045_()) { running.m_8041_(); running = null; }
        for (Map.Entry<Goal, Integer> e : goals.entrySet().stream().sorted(Map.Entry.comparingByValue()).toList()) {
            if (e.getKey() == running || running != null && e.getValue() >= goals.get(running)) break;
            if (e.getKey().m_8036_()) {
                if (running != null) running.m_8041_();
                running = e.getKey();
                running.m_8056_();
                break;
            }
        }
        if (running != null) running.m_8037_();
    }
}
