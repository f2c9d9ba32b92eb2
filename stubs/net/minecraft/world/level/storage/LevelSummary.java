// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.GameType;

/** A saved world as the world list shows it: its folder, name, and a line of info. */
public class LevelSummary {
    private final String f_78346_;
    private final PrimaryLevelData settings;
    private Component info;

    public LevelSummary(String levelId, PrimaryLevelData settings) { f_78346_ = levelId; this.settings = settings; }

    public String m_78358_() { return f_78346_; }
    public String m_78361_() { return settings.levelName; }
    public GameType m_78367_() { return settings.gameType; }
    public boolean m_78368_() { return settings.m_5466_(); }
    public boolean m_78372_() { return settings.allowCommands; }

    public Component m_164913_() {
        if (info == null) info = m_78377_();
        return info;
    }

    protected Component m_78377_() {
        MutableComponent text = m_78368_() ? Component.m_237119_().m_7220_(Component.m_237115_("gameMode.hardcore")) : Component.m_237115_("gameMode." + m_78367_().m_46405_());
        if (m_78372_()) text.m_130946_(", ").m_7220_(Component.m_237115_("selectWorld.cheats"));
        return text;
    }
}
