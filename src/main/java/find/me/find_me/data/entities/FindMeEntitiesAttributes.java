/*
 * Supplies an attribute set for each of the 19 entity types declared in FindMeEntities by
 * answering the attribute-creation event on the mod bus. Each line resolves a RegistryObject with
 * get(), which works because Forge posts this event after the entity types are registered. It
 * pairs that type with the result of m_22265_ on the builder returned by the class's own
 * createAttributes.
 */
package find.me.find_me.data.entities;

import find.me.find_me.entities.fakers.FakeTreeEntity;
import find.me.find_me.entities.glitches.BitDestroyerEntity;
import find.me.find_me.entities.glitches.Glitch101Entity;
import find.me.find_me.entities.glitches.UnknownEntity;
import find.me.find_me.entities.others.ChunkManagerEntity;
import find.me.find_me.entities.others.ScarecrowEntity;
import find.me.find_me.entities.players.TheDeadEntity;
import find.me.find_me.entities.players.TheNightmareEntity;
import find.me.find_me.entities.replacements.ReplacementCircleEntity;
import find.me.find_me.entities.replacements.ReplacementID1Entity;
import find.me.find_me.entities.replacements.ReplacementID3Entity;
import find.me.find_me.entities.replacements.TheAngelEntity;
import find.me.find_me.entities.replacements.TheBirdEntity;
import find.me.find_me.entities.specials.ManInTheFogEntity;
import find.me.find_me.entities.specials.PhantomNothingLeftEntity;
import find.me.find_me.entities.specials.SteeleEntity;
import find.me.find_me.entities.specials.TheEyerusEntity;
import find.me.find_me.entities.specials.TheGaperEntity;
import find.me.find_me.entities.test_subjects.TestAIEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * On the mod bus because the attribute-creation event is posted there during mod loading; with no
 * Dist given, the subscriber is active on both client and server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FindMeEntitiesAttributes {
   @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each pairing is written by hand: the RegistryObject and the class whose createAttributes
        // is called must name the same entity, since put keys the set on the type given.
        event.put(FindMeEntities.UNKNOWN.get(), UnknownEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.FAKE_TREE.get(), FakeTreeEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.BIT_DESTROYER.get(), BitDestroyerEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.TEST_AI.get(), TestAIEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.CHUNK_MANAGER.get(), ChunkManagerEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.THE_DEAD.get(), TheDeadEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.THE_NIGHTMARE.get(), TheNightmareEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.GLITCH_101.get(), Glitch101Entity.createAttributes().m_22265_());
        event.put(FindMeEntities.SCARECROW.get(), ScarecrowEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.STEELE.get(), SteeleEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.REPLACEMENT_CIRCLE.get(), ReplacementCircleEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.REPLACEMENT_ID_1.get(), ReplacementID1Entity.createAttributes().m_22265_());
        event.put(FindMeEntities.REPLACEMENT_ID_3.get(), ReplacementID3Entity.createAttributes().m_22265_());
        event.put(FindMeEntities.THE_EYERUS.get(), TheEyerusEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.PHANTOM_NOTHING_LEFT.get(), PhantomNothingLeftEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.THE_GAPER.get(), TheGaperEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.THE_ANGEL.get(), TheAngelEntity.createAttributes().m_22265_());
        event.put(FindMeEntities.MAN_IN_THE_FOG.get(), ManInTheFogEntity.createAttributes().m_22265_());
        // THE_BIRD is the last type declared in FindMeEntities, so with this line each of the 19
        // declared types has exactly one put.
        event.put(FindMeEntities.THE_BIRD.get(), TheBirdEntity.createAttributes().m_22265_());
   }
}
