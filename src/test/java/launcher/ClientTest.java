/*
 * Checks the mod's client side: screens opened by commands, packets and items, the HUD overlays,
 * shaders, the client tick and renderer registration. toClient sends a packet from the server
 * thread to the one player, and field reads a private field of the open screen by reflection to
 * see what it shows. Tests that change static state or config values set them back at their end,
 * since all tests share one running game.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.misc.ErrorReporter;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.Shader;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.SoundManager;
import find.me.find_me.client.gui.DataBaseGUIScreen;
import find.me.find_me.client.screen.*;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.handlers.ClientSideHandler;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.*;
import find.me.find_me.overlays.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Looks only in the object's own class, not its superclasses, so the name must be declared by
     * that screen class itself.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Sent on the server thread to the launcher's player; the client handles it on a later tick,
     * so callers tick before checking.
     */
    static void toClient(Object packet) throws Exception {
        Launcher g = Game.get();
        g.onServer(() -> NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> g.player), packet));
    }

    @Test
    void theUnlockScreenShowsTheEventsTextAndCloses() throws Exception {
        String out = Game.type("/find_me events @a find_me:fake_unlock");
        assertTrue(out.contains("[screen] UnlockScreen"), out);
        // The open screen's text field must begin with You unlocked:.
        assertTrue(((Component) field(Game.get().mc.f_91080_, "text")).getString().startsWith("You unlocked:"));
        assertTrue(Game.type("close").contains("[screen] closed"));
    }

    @Test
    void theDocumentShowsItsMessageOnPaper() throws Exception {
        Launcher g = Game.get();
        Game.type("hold find_me:document");
        // Both tags go onto the server's stack so the use reads them; paper true shows as noPaper
        // false, and the message fills 3 lines.
        g.onServer(() -> { g.player.m_21205_().m_41784_().m_128359_("message", "tips.mechanic."); g.player.m_21205_().m_41784_().m_128379_("paper", true); });
        assertTrue(Game.type("use").contains("[screen] DocumentScreen"));
        assertEquals("tips.mechanic.", field(g.mc.f_91080_, "message"));
        assertEquals(false, field(g.mc.f_91080_, "noPaper"));
        assertEquals(3, field(g.mc.f_91080_, "lines"));
        Game.type("close");
    }

    @Test
    void theCompletionPacketOpensTheSummaryWhichSavesRankAndScore() throws Exception {
        Game.get();
        List<String> keys = List.of("supervisedComplete", "controlledComplete", "unrestrainedComplete");
        // Each key is reset to 0_0000 first, so a save is visible: afterwards one of them must
        // match a rank from 1 to 7, an underscore and a score.
        keys.forEach(k -> ModProgressionFile.setModProgressionString(k, "0_0000"));
        toClient(new CompletionPacket(Game.get().player));
        assertTrue(Game.ticks(1).contains("[screen] CompleteScreen"));
        assertTrue(keys.stream().anyMatch(k -> ModProgressionFile.checkModProgressionString(k).matches("[1-7]_\\d+")));
        assertTrue(Game.type("click gui.ok").contains("[screen] closed"));
    }

    @Test
    void aCriticalErrorStopsSoundsAndShadersAndItsHelpButtonReachesTheDesktop() throws Exception {
        // In headless mode the help button's desktop call throws HeadlessException, which shows up
        // in the click's output.
        System.setProperty("java.awt.headless", "true");
        Launcher g = Game.get();
        ShaderManager.getShader("vhs").setState(true);
        // criticalError runs on the client, opens ErrorScreen and switches every shader off, vhs
        // included.
        g.onClient(() -> ErrorReporter.criticalError("data_folder"));
        assertInstanceOf(ErrorScreen.class, g.mc.f_91080_);
        assertTrue(ShaderManager.shaders.stream().noneMatch(Shader::getState));
        assertTrue(Game.type("click Need help? Click here.").contains("HeadlessException"));
        Game.type("close");
        // Closing the error screen stops the game, so running is set back for the remaining tests.
        assertFalse(g.mc.running);
        g.mc.running = true;
    }

    @Test
    void theHudDrawsTheScoreTheServersOverlaysTheBlackScreenAndTexts() throws Exception {
        Launcher g = Game.get();
        ClientConfig.SHOW_STATS.set(true);
        // Both static lists are cleared so index 0 is this test's score and overlay.
        TextOverlay.scoreAdded.clear();
        OverlayTexture.overlays.clear();
        toClient(new ScorePacket(5, false));
        // The overlay lasts 5 ticks, which reaches the client as maxTicks 5, and it must be gone
        // after the 12 later ticks.
        g.onServer(() -> OverlaySend.sendOverlay(g.player, new ServerOverlay("black", -1, -1, 20, 20, new Vec2(-1, -1), 0, new Vector4f(255, 255, 255, 255), 5), false));
        // A black opacity of 10 must count down to 0 within this test's ticks.
        g.onClient(() -> TextOverlay.blackOpacity = 10);
        String out = Game.ticks(1);
        assertEquals(5, OverlayTexture.overlays.get(0).maxTicks);
        float y = TextOverlay.scoreAdded.get(0).y;
        // The sleep lets the score text move, so its y must be smaller afterward.
        Thread.sleep(30);
        out += Game.type("/find_me events @a find_me:text_overlay") + Game.ticks(12);
        assertTrue(TextOverlay.scoreAdded.get(0).y < y);
        assertTrue(OverlayTexture.overlays.isEmpty());
        assertEquals(0, TextOverlay.blackOpacity);
        // Drawing these overlays must put no exception text in the output.
        assertFalse(out.contains("Exception"), out);
        ClientConfig.SHOW_STATS.set(false);
    }

    @Test
    void shadersSwitchByPacketAndFlashingLightsKeepsTheFlashingOnesOff() throws Exception {
        ShaderManager.getShader("vhs").setState(false);
        Game.type("/find_me shaders Dev vhs true");
        assertTrue(ShaderManager.getShader("vhs").getState());
        // With FLASHING_LIGHTS off the window shader stays off even when asked, and turns on once
        // the option is back on.
        ClientConfig.FLASHING_LIGHTS.set(false);
        Game.type("/find_me shaders Dev window true");
        assertFalse(ShaderManager.getShader("window").getState());
        ClientConfig.FLASHING_LIGHTS.set(true);
        Game.type("/find_me shaders Dev window true");
        assertTrue(ShaderManager.getShader("window").getState());
        // window is switched off again for the other tests.
        Game.type("/find_me shaders Dev window false");
    }

    @Test
    void theClientTickSwitchesShadersOnJoiningAndLeavingAndStartsTheMenuMusic() throws Exception {
        Launcher g = Game.get();
        ClientConfig.VHS.set(true);
        // With inGame false and the menu shader on, one tick counts as joining: menu goes off and
        // vhs on, since VHS is enabled.
        g.onClient(() -> { ClientSideHandler.inGame = false; ShaderManager.getShader("menu").setState(true); });
        Game.ticks(1);
        assertFalse(ShaderManager.getShader("menu").getState());
        assertTrue(ShaderManager.getShader("vhs").getState());
        g.onClient(() -> { // the client leaves the world for a tick on the title screen
            var player = g.mc.player;
            g.mc.player = g.mc.f_91074_ = null;
            // A START tick posted with no player runs the leaving path: menuBeat plays, menu goes
            // on, vhs off and inGame false; the player is restored in the same task, so the next
            // tick rejoins.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            g.mc.player = g.mc.f_91074_ = player;
        });
        assertTrue(g.mc.m_91106_().m_120403_(ClientSideHandler.menuBeat));
        assertTrue(ShaderManager.getShader("menu").getState());
        assertFalse(ShaderManager.getShader("vhs").getState());
        assertFalse(ClientSideHandler.inGame);
        Game.ticks(1);
        assertTrue(ClientSideHandler.inGame);
    }

    @Test
    void everyEntityHasItsRendererAndTheParticlesTheirProviders() throws Exception {
        Map<Object, Object> renderers = new HashMap<>(), particles = new HashMap<>();
        // Posting the two registration events into plain maps collects every renderer provider and
        // particle provider the mod registers.
        Game.get().context.getModEventBus().post(new EntityRenderersEvent.RegisterRenderers((Map) renderers));
        Game.get().context.getModEventBus().post(new RegisterParticleProvidersEvent((Map) particles));
        int layers = 0;
        // Each public RegistryObject field of FindMeEntities must have a provider; a renderer is
        // built from an empty context and its superclass's renderLayers list is counted.
        for (Field f : FindMeEntities.class.getFields())
            if (f.get(null) instanceof RegistryObject<?> o) {
                EntityRendererProvider<?> p = (EntityRendererProvider<?>) renderers.get(o.get());
                assertNotNull(p, f.getName());
                Object r = p.m_174009_(new EntityRendererProvider.Context());
                Field l = r.getClass().getSuperclass().getDeclaredField("renderLayers");
                l.setAccessible(true);
                layers += ((List<?>) l.get(r)).size();
            }
        // All entities together have 6 render layers, and 6 particle types have providers.
        assertEquals(6, layers);
        assertEquals(6, particles.size());
    }
}
