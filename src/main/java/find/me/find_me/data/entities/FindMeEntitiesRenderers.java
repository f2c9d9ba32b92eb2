/*
 * Binds a renderer factory to each of the 19 entity types from FindMeEntities when the client's
 * renderer-registration event fires on the mod bus. Each constructor reference is stored, not
 * called. The game builds the renderers later, when it sets up entity rendering, and passes each
 * one a context object at that time.
 */
package find.me.find_me.data.entities;

import find.me.find_me.client.entities.renderer.BitDestroyerRenderer;
import find.me.find_me.client.entities.renderer.ChunkManagerRenderer;
import find.me.find_me.client.entities.renderer.FakeTreeRenderer;
import find.me.find_me.client.entities.renderer.ManInTheFogRenderer;
import find.me.find_me.client.entities.renderer.PhantomNothingLeftRenderer;
import find.me.find_me.client.entities.renderer.ReplacementCircleRenderer;
import find.me.find_me.client.entities.renderer.ReplacementID1Renderer;
import find.me.find_me.client.entities.renderer.ReplacementID3Renderer;
import find.me.find_me.client.entities.renderer.ScarecrowRenderer;
import find.me.find_me.client.entities.renderer.SteeleRenderer;
import find.me.find_me.client.entities.renderer.TestAIRenderer;
import find.me.find_me.client.entities.renderer.TheAngelRenderer;
import find.me.find_me.client.entities.renderer.TheBirdRenderer;
import find.me.find_me.client.entities.renderer.TheDeadRenderer;
import find.me.find_me.client.entities.renderer.TheEyerusRenderer;
import find.me.find_me.client.entities.renderer.TheGaperRenderer;
import find.me.find_me.client.entities.renderer.TheNightmareRenderer;
import find.me.find_me.client.entities.renderer.TheShatteredRenderer;
import find.me.find_me.client.entities.renderer.UnknownRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limited to the client, so this class and the renderer classes it names are not loaded on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FindMeEntitiesRenderers {
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FindMeEntities.UNKNOWN.get(), UnknownRenderer::new);
        event.registerEntityRenderer(FindMeEntities.FAKE_TREE.get(), FakeTreeRenderer::new);
        event.registerEntityRenderer(FindMeEntities.BIT_DESTROYER.get(), BitDestroyerRenderer::new);
        event.registerEntityRenderer(FindMeEntities.TEST_AI.get(), TestAIRenderer::new);
        event.registerEntityRenderer(FindMeEntities.CHUNK_MANAGER.get(), ChunkManagerRenderer::new);
        event.registerEntityRenderer(FindMeEntities.THE_DEAD.get(), TheDeadRenderer::new);
        event.registerEntityRenderer(FindMeEntities.THE_NIGHTMARE.get(), TheNightmareRenderer::new);
        // The one pairing where the renderer's name does not match the entity's: GLITCH_101 is
        // drawn by TheShatteredRenderer.
        event.registerEntityRenderer(FindMeEntities.GLITCH_101.get(), TheShatteredRenderer::new);
        event.registerEntityRenderer(FindMeEntities.SCARECROW.get(), ScarecrowRenderer::new);
        event.registerEntityRenderer(FindMeEntities.STEELE.get(), SteeleRenderer::new);
        event.registerEntityRenderer(FindMeEntities.REPLACEMENT_CIRCLE.get(), ReplacementCircleRenderer::new);
        event.registerEntityRenderer(FindMeEntities.REPLACEMENT_ID_1.get(), ReplacementID1Renderer::new);
        event.registerEntityRenderer(FindMeEntities.REPLACEMENT_ID_3.get(), ReplacementID3Renderer::new);
        event.registerEntityRenderer(FindMeEntities.THE_EYERUS.get(), TheEyerusRenderer::new);
        event.registerEntityRenderer(FindMeEntities.PHANTOM_NOTHING_LEFT.get(), PhantomNothingLeftRenderer::new);
        event.registerEntityRenderer(FindMeEntities.THE_GAPER.get(), TheGaperRenderer::new);
        event.registerEntityRenderer(FindMeEntities.THE_ANGEL.get(), TheAngelRenderer::new);
        event.registerEntityRenderer(FindMeEntities.MAN_IN_THE_FOG.get(), ManInTheFogRenderer::new);
        // THE_BIRD gets a renderer like the rest even though it is registered without a custom
        // client factory.
        event.registerEntityRenderer(FindMeEntities.THE_BIRD.get(), TheBirdRenderer::new);
    }
}
