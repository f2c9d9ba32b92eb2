/*
 * Declares the mod's entity types and queues them in a Forge deferred register under the find_me
 * namespace, so each type is built only when the entity-type registry event fires. The static
 * block has to create MODDED_ENTITIES before any register call, because register reads that field.
 * Each call returns a RegistryObject that the attribute, renderer and spawn-placement handlers
 * later resolve with get(). init must receive the mod event bus, or none of these entries is ever
 * registered.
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

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeEntities {
    /**
     * Assigned in the static block rather than here, and it must be set before the first register
     * call there.
     */
    public static final DeferredRegister<EntityType<?>> MODDED_ENTITIES;
    /**
     * Each RegistryObject holds only a name until registration has run; get() cannot return a type
     * before then, so callers read these from events posted after registry loading.
     */
    public static final RegistryObject<EntityType<UnknownEntity>> UNKNOWN;
    public static final RegistryObject<EntityType<FakeTreeEntity>> FAKE_TREE;
    public static final RegistryObject<EntityType<BitDestroyerEntity>> BIT_DESTROYER;
    public static final RegistryObject<EntityType<TestAIEntity>> TEST_AI;
    public static final RegistryObject<EntityType<ChunkManagerEntity>> CHUNK_MANAGER;
    public static final RegistryObject<EntityType<TheDeadEntity>> THE_DEAD;
    public static final RegistryObject<EntityType<TheNightmareEntity>> THE_NIGHTMARE;
    public static final RegistryObject<EntityType<Glitch101Entity>> GLITCH_101;
    public static final RegistryObject<EntityType<ScarecrowEntity>> SCARECROW;
    public static final RegistryObject<EntityType<SteeleEntity>> STEELE;
    public static final RegistryObject<EntityType<ReplacementCircleEntity>> REPLACEMENT_CIRCLE;
    public static final RegistryObject<EntityType<ReplacementID1Entity>> REPLACEMENT_ID_1;
    public static final RegistryObject<EntityType<ReplacementID3Entity>> REPLACEMENT_ID_3;
    public static final RegistryObject<EntityType<TheEyerusEntity>> THE_EYERUS;
    public static final RegistryObject<EntityType<PhantomNothingLeftEntity>> PHANTOM_NOTHING_LEFT;
    public static final RegistryObject<EntityType<TheGaperEntity>> THE_GAPER;
    public static final RegistryObject<EntityType<TheAngelEntity>> THE_ANGEL;
    public static final RegistryObject<EntityType<ManInTheFogEntity>> MAN_IN_THE_FOG;
    public static final RegistryObject<EntityType<TheBirdEntity>> THE_BIRD;

    /**
     * Wraps the already configured builder in a supplier, so m_20712_ runs during the registry
     * event and not at class load. The same registername is both the registry key (find_me:<name>)
     * and the argument to m_20712_, so it has to be unique within MODDED_ENTITIES.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registername,
            EntityType.Builder<T> entityTypeBuilder) {
        return FindMeEntities.MODDED_ENTITIES.register(registername, () -> entityTypeBuilder.m_20712_(registername));
    }

    /**
     * Hands the deferred register to the given bus so it can add its entries when the entity-type
     * registry event is posted there.
     */
    public static void init(IEventBus bus) {
        MODDED_ENTITIES.register(bus);
    }

    static {
        // Must stay the first statement of this block: every register call below reads
        // MODDED_ENTITIES, and a static final field read before its assignment is still null.
        MODDED_ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "find_me");
        // Every entry shares MONSTER, velocity updates on, an update interval of 3 and m_20719_.
        // Entries differ only in name, tracking range, the float pair given to m_20699_, and
        // whether a client factory is set. The same constructor reference goes to m_20704_ and to
        // setCustomClientFactory, and Java matches it to a different constructor for each from the
        // functional interface each method takes.
        UNKNOWN = register("unknown",
                EntityType.Builder.m_20704_(UnknownEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(UnknownEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        FAKE_TREE = register("fake_tree",
                EntityType.Builder.m_20704_(FakeTreeEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(FakeTreeEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        BIT_DESTROYER = register("bit_destroyer",
                EntityType.Builder.m_20704_(BitDestroyerEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(BitDestroyerEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        TEST_AI = register("test_ai",
                EntityType.Builder.m_20704_(TestAIEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(TestAIEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        CHUNK_MANAGER = register("chunk_manager",
                EntityType.Builder.m_20704_(ChunkManagerEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(ChunkManagerEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        // Tracking range 75; apart from GLITCH_101's 100, every other entry uses 120.
        THE_DEAD = register("the_dead",
                EntityType.Builder.m_20704_(TheDeadEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(75).setUpdateInterval(3)
                        .setCustomClientFactory(TheDeadEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        THE_NIGHTMARE = register("the_nightmare",
                EntityType.Builder.m_20704_(TheNightmareEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(TheNightmareEntity::new).m_20719_().m_20699_(0.6F, 1.8F));
        // Range 100. In FindMeEntitiesRenderers this type is drawn by TheShatteredRenderer, the
        // one renderer whose name does not follow its entity's.
        GLITCH_101 = register("glitch_101",
                EntityType.Builder.m_20704_(Glitch101Entity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(100).setUpdateInterval(3)
                        .setCustomClientFactory(Glitch101Entity::new).m_20719_().m_20699_(0.6F, 1.8F));
        // SCARECROW and STEELE share the pair 0.75F, 2.75F, while the eight entries above and
        // THE_BIRD use 0.6F, 1.8F.
        SCARECROW = register("scarecrow",
                EntityType.Builder.m_20704_(ScarecrowEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(ScarecrowEntity::new).m_20719_().m_20699_(0.75F, 2.75F));
        // STEELE is one of four types given a spawn placement in FindMeEntitiesSpawnPlacements,
        // with FAKE_TREE, THE_DEAD and REPLACEMENT_CIRCLE.
        STEELE = register("steele",
                EntityType.Builder.m_20704_(SteeleEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(SteeleEntity::new).m_20719_().m_20699_(0.75F, 2.75F));
        // The only entry whose two m_20699_ values are equal (2.6F, 2.6F); in every other pair the
        // second value is the larger.
        REPLACEMENT_CIRCLE = register("replacement_circle",
                EntityType.Builder.m_20704_(ReplacementCircleEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(ReplacementCircleEntity::new).m_20719_().m_20699_(2.6F, 2.6F));
        REPLACEMENT_ID_1 = register("replacement_id_1",
                EntityType.Builder.m_20704_(ReplacementID1Entity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(ReplacementID1Entity::new).m_20719_().m_20699_(1.55F, 5.85F));
        // 13.5F is the largest second value passed to m_20699_ in this block.
        REPLACEMENT_ID_3 = register("replacement_id_3",
                EntityType.Builder.m_20704_(ReplacementID3Entity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(ReplacementID3Entity::new).m_20719_().m_20699_(2.1F, 13.5F));
        // THE_EYERUS and PHANTOM_NOTHING_LEFT are built with identical settings, including the
        // pair 3.0F, 8.5F; only their names and classes differ.
        THE_EYERUS = register("the_eyerus",
                EntityType.Builder.m_20704_(TheEyerusEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(TheEyerusEntity::new).m_20719_().m_20699_(3.0F, 8.5F));
        PHANTOM_NOTHING_LEFT = register("phantom_nothing_left",
                EntityType.Builder.m_20704_(PhantomNothingLeftEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(PhantomNothingLeftEntity::new).m_20719_().m_20699_(3.0F, 8.5F));
        THE_GAPER = register("the_gaper",
                EntityType.Builder.m_20704_(TheGaperEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(TheGaperEntity::new).m_20719_().m_20699_(3.0F, 7.8F));
        THE_ANGEL = register("the_angel",
                EntityType.Builder.m_20704_(TheAngelEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(TheAngelEntity::new).m_20719_().m_20699_(2.1F, 5.5F));
        MAN_IN_THE_FOG = register("man_in_the_fog",
                EntityType.Builder.m_20704_(ManInTheFogEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .setCustomClientFactory(ManInTheFogEntity::new).m_20719_().m_20699_(1.2F, 5.5F));
        // No spawn-packet constructor, so no custom client factory.
        THE_BIRD = register("the_bird",
                EntityType.Builder.m_20704_(TheBirdEntity::new, MobCategory.MONSTER)
                        .setShouldReceiveVelocityUpdates(true).setTrackingRange(120).setUpdateInterval(3)
                        .m_20719_().m_20699_(0.6F, 1.8F));
    }
}
