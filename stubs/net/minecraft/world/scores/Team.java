// Stand-in for the host (net.minecraft.world.scores), written for this project.
package net.minecraft.world.scores;

/** A scoreboard team: who sees its members' death messages. */
public abstract class Team {
    public abstract Visibility m_7470_();

    public enum Visibility { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }
}
