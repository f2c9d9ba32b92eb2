// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.StringJoiner;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    static Minecraft instance;
    public static final boolean f_91002_ = System.getProperty("os.name").toLowerCase().contains("mac");
    // The code reads the player and level under both names: the launcher sets both.
    public LocalPlayer f_91074_, player;
    public ClientLevel f_91073_, level;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler(this);
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final File f_91069_;
    final Window window;
    public boolean running = true;
    // Parts the launcher supplies.
    public GameRenderer f_91063_;
    public TextureManager f_90987_;
    public SoundManager soundManager;
    public ClientPacketListener connection;
    public MinecraftServer server;
    public ResourceManager resourceManager;
    public RenderTarget mainRenderTarget;
    public RenderBuffers renderBuffers;
    public PackRepository packRepository;
    public WorldOpenFlows worldOpenFlows;
    public Runnable leaveWorld;

    public Minecraft(File gameDir, Window window) { instance = this; f_91069_ = gameDir; this.window = window; }
    public static Minecraft m_91087_() { return instance; }
    public static Minecraft getInstance() { return instance; }

    public void m_91152_(Screen s) {
        if (f_91080_ != null) f_91080_.m_7861_();
        // With no world open, a closed screen gives way to the title screen.
        if (s == null && level == null) s = new TitleScreen(false);
        if (s == null && f_91080_ == null) return;
        f_91080_ = s;
        f_91067_.grabbed = s == null;
        if (s == null) System.out.println("[screen] closed");
        else {
            s.m_274333_();
            s.m_6575_(this, window.m_85445_(), window.m_85446_());
            // A screen that gave way to another while it was built is not seen.
            if (f_91080_ == s) System.out.println(seen(s));
        }
    }

    /** What the player sees of a screen: its name and the text of its widgets (a greyed-out one marked so). */
    public static String seen(Screen s) {
        StringJoiner widgets = new StringJoiner(" | ", " [", "]").setEmptyValue("");
        for (Object w : s.f_169369_) if (w instanceof AbstractWidget aw && !aw.m_6035_().getString().isEmpty()) widgets.add(aw.m_6035_().getString() + (aw.f_93623_ ? "" : " (off)"));
        return "[screen] " + s.getClass().getSimpleName() + widgets;
    }

    public boolean m_91104_() { return server != null && f_91080_ != null && !(f_91080_ instanceof AbstractContainerScreen); }
    public boolean m_257720_() { return server != null; }
    public Window m_91268_() { return window; }
    public Window getWindow() { return window; }
    public SoundManager m_91106_() { return soundManager; }
    public MinecraftServer m_91092_() { return server; }
    public ClientPacketListener m_91403_() { return connection; }
    public TextureManager m_91097_() { return f_90987_; }
    public ResourceManager m_91098_() { return resourceManager; }
    public RenderTarget m_91385_() { return mainRenderTarget; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public PackRepository m_91099_() { return packRepository; }
    public WorldOpenFlows m_231466_() { return worldOpenFlows; }

    /** Leaves the world (the host saves it and stops its server) for the title screen. */
    public void m_91399_() { leaveWorld.run(); }

    /** Pauses a single-player game: the pause menu opens (only the word "paused" with F3 held). */
    public void m_91358_(boolean pauseOnly) { if (f_91080_ == null) m_91152_(new PauseScreen(!pauseOnly)); }

    /** Stops the game (the launcher ends when it sees the client no longer running). */
    public void m_91395_() { running = false; System.out.println("[game] stopped"); }
    public void close() { running = false; System.out.println("[game] stopped"); }

    /** One pass of the game loop: the client's tick, then the game renderer draws a frame. */
    public void m_91383_(boolean renderLevel) {
        m_91398_();
        f_91063_.m_109093_(1, System.nanoTime(), renderLevel);
    }

    /** The client's tick: Forge's client tick events around the level's and the open screen's ticks. */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91073_.m_104804_();
            f_91073_.m_104784_((int) Math.floor(f_91074_.m_20185_()), (int) Math.floor(f_91074_.m_20186_()), (int) Math.floor(f_91074_.m_20189_()));
        }
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The window's size changed (and once when it opens): the renderer follows it. */
    public void m_5741_() { f_91063_.m_109097_(window.m_85441_(), window.m_85442_()); }

    /** The first screen, once the game has loaded. */
    public void m_279781_() { m_91152_(new TitleScreen(false)); }
}
