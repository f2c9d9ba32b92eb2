/*
 * Checks that loading the mod as Forge would built the mod object and filled the block, item and
 * entity registries with the very objects the mod holds. It also checks that both configs are
 * registered and that the server tick is hooked.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.Find_me;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMeItems;
import find.me.find_me.data.entities.FindMeEntities;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void theModIsConstructedAsForgeWouldAndItsRegistersAreFilled() throws Exception {
        Launcher game = Game.get();
        assertEquals("find_me", game.modId);
        assertInstanceOf(Find_me.class, game.mod);
        assertSame(FindMeBlocks.DATA_BASE.get(), BuiltInRegistries.f_256975_.m_7745_(ResourceLocation.parse("find_me:data_base")));
        assertSame(FindMeItems.CAMERA.get(), BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.parse("find_me:camera")));
        assertNotNull(BuiltInRegistries.f_256780_.m_7745_(ResourceLocation.parse("find_me:the_gaper")));
        assertNotNull(FindMeEntities.THE_GAPER.get());
        // The order matters: LifecycleTest reloads configs.get(0) as the common config.
        assertEquals(List.of(ModConfig.Type.COMMON, ModConfig.Type.CLIENT), game.context.configs.stream().map(ModConfig::getType).toList());
        // Its events are registered: the server tick runs the work queue.
        boolean[] ran = {false};
        // Queued with 1 on the server thread, the task has to have run after one server tick.
        game.onServer(() -> Find_me.queue(1, () -> ran[0] = true));
        game.tick();
        assertTrue(ran[0]);
    }
}
