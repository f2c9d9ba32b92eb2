/*
 * Checks that resources the code depends on are present: English text for every translation key
 * the command classes pass to m_237115_, and the dimensions, advancements and recipes looked up by
 * name.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import org.junit.jupiter.api.Test;

class ResourcesTest {
    @Test
    void everyKeyTheCommandRepliesUseHasText() throws Exception {
        // Runs a command first, so the game and its language are loaded before any key is
        // resolved.
        assertTrue(Game.type("/find_me events @a find_me:heartbeat").contains("[chat Dev] Playing event find_me:heartbeat"));
        // One matcher is reused for every file through reset.
        Matcher m = Pattern.compile("m_237115_\\(\"([^\"]+)\"\\)").matcher("");
        try (Stream<Path> files = Files.list(Path.of("src/main/java/find/me/find_me/commands"))) {
            // An untranslated key resolves to itself, so each literal key found in the command
            // sources has to come back as different text.
            for (Path f : (Iterable<Path>) files::iterator)
                for (m.reset(Files.readString(f)); m.find(); )
                    assertNotEquals(m.group(1), Component.m_237115_(m.group(1)).getString(), f.toString());
        }
    }

    @Test
    void theDataTheCodeLooksUpIsLoaded() throws Exception {
        Launcher game = Game.get();
        for (String d : new String[]{"im_here", "the_deceased", "rehten"})
            assertNotNull(game.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:" + d))), d);
        for (String a : new String[]{"find_me", "be_quiet_nether", "i_see_you", "one_entry", "perfection_recollection", "photographic_evidence", "three_stars", "were_here"})
            assertNotNull(game.server.m_129889_().m_136041_(ResourceLocation.parse("find_me:" + a)), a);
        // Recipes are checked as classpath files rather than through the server.
        for (String r : new String[]{"suger_cane_recipe", "entry_maker_recipe", "sound_recorder_recipe"})
            assertNotNull(getClass().getClassLoader().getResource("data/find_me/recipes/" + r + ".json"), r);
    }
}
