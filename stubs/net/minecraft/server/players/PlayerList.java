// Stand-in for the host (net.minecraft.server.players), written for this project.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public List<ServerPlayer> m_11314_() { return players; }

    /** A system message to every player (in chat, or over the hotbar). */
    public void m_240416_(Component message, boolean overlay) { for (ServerPlayer p : players) p.m_5661_(message, overlay); }

    /** To the players on the player's team: with no teams, the player alone. */
    public void m_215621_(Player player, Component message) { player.m_5661_(message, false); }

    /** To every player off the player's team: with no teams, everyone but the player. */
    public void m_215652_(Player player, Component message) { for (ServerPlayer p : players) if (p != player) p.m_5661_(message, false); }
}
