// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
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

    public Minecraft(File gameDir, Window window) { instance = this; f_91069_ = gameDir; this.window = window; }
    public static Minecraft m_91087_() { return instance; }
    public static Minecraft getInstance() { return instance; }

    public void m_91152_(Screen s) {
        if (s == null && f_91080_ == null) return;
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = s;
        f_91067_.grabbed = s == null;
        System.out.println("[screen] " + (s == null ? "closed" : s.getClass().getSimpleName()));
        if (s != null) { s.m_274333_(); s.m_6575_(this, window.m_85445_(), window.m_85446_()); }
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
    public void m_91395_() { running = false; }
    public void close() { running = false; }
    // The mixins hook these by their Mojang names.
    public void setScreen(Screen s) { m_91152_(s); }
    public void stop() { m_91395_(); }
    /** A frame: the game renderer draws it. */
    public void runTick(boolean renderLevel) { f_91063_.render(0, System.nanoTime(), renderLevel); }
    public void resizeDisplay() { f_91063_.resize(window.m_85441_(), window.m_85442_()); }
    void setInitialScreen() { setScreen(new TitleScreen(true)); }
}
