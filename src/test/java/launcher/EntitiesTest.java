/*
 * Spawns each kind of the mod's entities near Dev in the running game and checks that their tick
 * and hurt code acts. The checks read printed trace lines such as "[entity +]", "[entity -]",
 * "[sound]" and "[effect Dev]", and Dev's player variables. ready puts Dev into a known state in
 * find_me:im_here and clears every non-player entity. summon places an entity relative to Dev the
 * way the mod's triggers do and keeps what that printed in said. on runs any change on the server
 * thread while capturing stdout. Tests call ready between groups because earlier entities
 * teleport, hurt or move Dev.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.api.spawning_systems.EntitySpawning;
import find.me.find_me.blocks.DeadCropBlock;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables.WorldVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.others.ScarecrowEntity;
import find.me.find_me.entities.players.TheDeadEntity;
import find.me.find_me.entities.replacements.TheAngelEntity;
import find.me.find_me.entities.replacements.TheBirdEntity;
import find.me.find_me.entities.specials.TheGaperEntity;
import find.me.find_me.entities.test_subjects.TestAIEntity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Each kind of entity spawns in the running game, and its own tick and hurt code act on Dev nearby. */
class EntitiesTest {
    /**
     * Holds what the latest summon printed, so a test can check spawn-time sounds and commands
     * after summon returns. Each summon overwrites it.
     */
    static String said;

    /**
     * Reads the mod's per-player variables through the capability, or null when the player has
     * none.
     */
    static FindMePlayerVariables.PlayerVariables vars(Player p) { return p.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null); }

    /** Runs the work on the server thread and returns what it printed. */
    static String on(Launcher.Work w) throws Exception {
        // System.out is replaced by a local buffer only while the work runs and is restored in
        // finally. Game's captured stream is the System.out that was installed at start, so
        // anything printed here lands only in this buffer and not in Game's capture.
        PrintStream o = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try { Game.get().onServer(w); } finally { System.setOut(o); }
        return b.toString();
    }

    /** Dev alive, fed and without effects in im_here at 0.5 y 0.5 looking south, past the intro, no mob around, no night spawns. */
    static ServerPlayer ready(double y) throws Exception {
        ServerPlayer p = Game.get().player;
        on(() -> {
            var v = vars(p);
            // Runs on the server thread so that the tick code never sees the variables half reset.
            // The last line removes every entity except players, so Dev is kept and earlier mobs
            // cannot act on this test.
            v.TeleportText = -1; v.InFindMe = true; v.PlayStyle = "Undefined"; v.OffenceNumber = v.DefenceNumber = 0; v.BaseXYZ = new long[]{900, 64, 900};
            WorldVariables.OverTimeMultipler = 0;
            WorldVariables.EntitiesAI = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
            PlayerTeleportDimensionAPI.TeleportEntity(p, "find_me:im_here");
            p.m_6021_(0.5, y, 0.5); p.m_146922_(0); p.m_146926_(0); p.m_21153_(20); p.m_36324_().m_38705_(20); p.m_21219_();
            p.m_9236_().m_6443_(Entity.class, null, e -> !(e instanceof Player)).forEach(Entity::m_146870_);
        });
        // A screen left open, for example by an unlock, is closed so that lines typed later reach
        // the world and not the screen.
        if (Game.get().mc.f_91080_ != null) Game.type("close");
        return p;
    }

    /** Summons find_me:id as the mod's own triggers do, dx dz from Dev; what that printed goes to said. */
    static Entity summon(String id, double dx, double dz) throws Exception {
        // A one-element array lets the lambda hand the entity out. The spot is Dev's x and z plus
        // dx and dz at Dev's height, turned into a BlockPos. The type is found in the registry by
        // its find_me id. If no "[entity +]" line for that id appears, the assertion fails and
        // shows the printed text.
        Entity[] e = new Entity[1];
        ServerPlayer p = Game.get().player;
        said = on(() -> e[0] = EntitySummonAPI.summonAndGetEntity(BlockPos.m_274561_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_() + dz), p.m_9236_(),
                BuiltInRegistries.f_256780_.m_7745_(ResourceLocation.parse("find_me:" + id)), 0, 0, 0, 0, 0));
        assertTrue(said.contains("[entity +] find_me:" + id + " at "), said);
        return e[0];
    }

    /**
     * Moves the entity to Dev's x and z plus the offsets, at Dev's current y, on the server
     * thread.
     */
    static void move(Entity e, double dx, double dz) throws Exception { ServerPlayer p = Game.get().player; on(() -> e.m_6021_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_() + dz)); }

    /**
     * Writes one synched data value on the server thread, which lets a test push a timer or stage
     * straight to the value that triggers the next step.
     */
    static <T> void set(Entity e, EntityDataAccessor<T> key, T v) throws Exception { on(() -> e.m_20088_().m_135381_(key, v)); }

    static void has(String out, String... lines) { for (String l : lines) assertTrue(out.contains(l), l + " in: " + out); }

    @Test
    void glitchesLeaveWhenSeenThrowThePlayerAwayAndHunt() throws Exception {
        // Dev faces yaw 0, so an entity summoned at positive dz stands in front of Dev. "unknown"
        // is expected to leave within a tick with a glitch sound at its spot. bit_destroyer adds
        // an effect, a teleport and a client sound.
        ServerPlayer p = ready(64);
        summon("unknown", 0, 5);
        has(Game.ticks(1), "[entity -] find_me:unknown", "[sound] find_me:glitch_1 at 0 64 0");
        summon("bit_destroyer", 0, 3);
        has(Game.ticks(1), "[entity -] find_me:bit_destroyer", "[effect Dev] +find_me:bit_crushed 300", "[teleport Dev] ", "[sound client] find_me:glitch_3");
        ready(64);
        // Invulnerability is turned off again before the score check. The hunt must raise Stats[0]
        // by exactly 1000 over the value read after its start.
        p.m_150110_().invulnerable = true; // the glitch's hits don't kill Dev, who outlives the hunt
        summon("glitch_101", 0, 6);
        has(Game.ticks(1), "[effect Dev] +minecraft:blindness 5", "[sound] find_me:glitch_chase at ", "[effect Dev] +find_me:adrenaline 500");
        long score = vars(p).Stats[0];
        has(Game.ticks(610), "[entity -] find_me:glitch_101", "[command] stopsound Dev * find_me:glitch_chase");
        p.m_150110_().invulnerable = false;
        assertEquals(score + 1000, vars(p).Stats[0]);
    }

    @Test
    void theFakeTreeStaysWhileWatchedTheChunkManagerHollowsAColumnAndTheDeadCropGrowsAScarecrow() throws Exception {
        ServerPlayer p = ready(64);
        // The tree stands 40 blocks ahead and must survive five ticks while Dev faces it. Turning
        // to yaw 180 puts it behind Dev, and it must leave on the next tick. The yaw is then set
        // back to 0.
        summon("fake_tree", 0, 40);
        assertFalse(Game.ticks(5).contains("[entity -]"));
        on(() -> p.m_146922_(180));
        has(Game.ticks(1), "[entity -] find_me:fake_tree");
        on(() -> p.m_146922_(0));

        // Dev stands at 0.5 0.5, so the offsets 20 and 20 give the spawn spot 20 20. Within three
        // ticks the manager must write air and l1ght blocks and leave. The test then drops every
        // recorded block change within 7 of x 24, z 24 from the level's blocks map, so later tests
        // do not see them.
        summon("chunk_manager", 20, 20);
        has(said, "[sound] minecraft:ambient.cave at 24 123 24");
        has(Game.ticks(3), "[block] minecraft:air at ", "[block] find_me:l1ght at ", "[entity -] find_me:chunk_manager");
        on(() -> p.m_9236_().blocks.keySet().removeIf(b -> Math.abs(b.m_123341_() - 24) <= 7 && Math.abs(b.m_123343_() - 24) <= 7));

        // The crop is set to STAGE 2 and its m_213898_ is called with the level's random until a
        // ScarecrowEntity exists. The 2000-call cap ends the loop if no draw spawns one. The crop
        // is then replaced by the Blocks.f_50016_ default state. The scarecrow must appear at the
        // centre of the crop's block, 3.5 64.0 3.5.
        BlockPos crop = new BlockPos(3, 64, 3);
        ServerLevel level = (ServerLevel) p.m_9236_();
        has(Game.type("place find_me:dead_crop 3 64 3"), "[block] find_me:dead_crop at ");
        String out = on(() -> {
            level.m_7731_(crop, level.m_8055_(crop).m_61124_(DeadCropBlock.STAGE, 2), 3);
            for (int i = 0; i < 2000 && level.m_6443_(ScarecrowEntity.class, null, e -> true).isEmpty(); i++)
                FindMeBlocks.DEAD_CROP.get().m_213898_(level.m_8055_(crop), level, crop, level.f_46441_);
            level.m_7731_(crop, Blocks.f_50016_.m_49966_(), 3);
        });
        has(out, "[entity +] find_me:scarecrow at 3.5 64.0 3.5");
        set(level.m_6443_(ScarecrowEntity.class, null, e -> true).get(0), ScarecrowEntity.TIMER, 3599);
        has(Game.ticks(1), "[entity -] find_me:scarecrow");
    }

    @Test
    void theDeadLeaveInTimeAndTheNightmareBlindsWhoLooksAtIt() throws Exception {
        ready(64);
        // the_dead must stay through two ticks on its own. Pushing TIMER to 3599 makes it leave on
        // the next tick. the_nightmare, 5 blocks ahead in Dev's view, must blind Dev and leave
        // within one tick.
        Entity dead = summon("the_dead", 0, 10);
        assertFalse(Game.ticks(2).contains("[entity -]"));
        set(dead, TheDeadEntity.TIMER, 3599);
        has(Game.ticks(1), "[entity -] find_me:the_dead");
        summon("the_nightmare", 0, 5);
        has(Game.ticks(1), "[effect Dev] +minecraft:blindness 40", "[entity -] find_me:the_nightmare");
    }

    @Test
    void replacementsVanishGrabChaseAndFlyDown() throws Exception {
        ready(64);
        // At 20 blocks the circle stays. Moved to 5 blocks, it leaves on the next tick, so
        // distance from Dev decides when it goes.
        Entity circle = summon("replacement_circle", 0, 20);
        assertFalse(Game.ticks(2).contains("[entity -]"));
        move(circle, 0, 5);
        has(Game.ticks(1), "[entity -] find_me:replacement_circle");

        summon("replacement_id_1", 0, 1);
        // replacement_id_1, one block ahead, must teleport Dev within two ticks. Dev is reset
        // afterwards because of that move.
        has(Game.ticks(2), "[teleport Dev] find_me:im_here 0.5 66.9 ");
        ready(64);
        summon("replacement_id_3", 0, 10);
        has(Game.ticks(1), "[actionbar Dev] It's coming for you. Run!", "[sound] find_me:id_3 at ", "[effect Dev] +find_me:adrenaline 600");
        ready(64);

        Entity angel = summon("the_angel", 0, 4);
        // Dev is at 64, yet the angel and the bird print a spawn height of 84.0. After 25 ticks
        // the angel must be down at 64 with STAGE 2.
        has(said, "[entity +] find_me:the_angel at 0.5 84.0 4.5");
        Game.ticks(25);
        assertEquals(64, angel.m_20186_());
        assertEquals(2, angel.m_20088_().m_135370_(TheAngelEntity.STAGE));

        Entity bird = summon("the_bird", 0, 10);
        has(said, "[entity +] find_me:the_bird at 0.5 84.0 10.5");
        set(bird, TheBirdEntity.TIMER, 2400);
        has(Game.ticks(1), "[entity -] find_me:the_bird");
        ready(64);
    }

    @Test
    void specialsVanishLaughStealWatchAndGiveTheirScore() throws Exception {
        ServerPlayer p = ready(64);
        summon("man_in_the_fog", 0, 10);
        // man_in_the_fog must leave within two ticks of spawning 10 blocks ahead. The phantom
        // starts at 30 blocks. Moving it to 10 brings the laughing sound, and within 60 more ticks
        // it leaves with the action-bar text.
        has(Game.ticks(2), "[entity -] find_me:man_in_the_fog");
        Entity phantom = summon("phantom_nothing_left", 0, 30);
        has(said, "[sound] find_me:phantom_breathing at 0 64 -3");
        move(phantom, 0, 10);
        has(Game.ticks(1), "[sound] find_me:phantom_laughing at ");
        has(Game.ticks(60), "[entity -] find_me:phantom_nothing_left", "[actionbar Dev] Your head is pounding");
        Entity gaper = summon("the_gaper", 0, 20);
        // The gaper clears a 5 by 10 by 5 space around itself with a fill command at spawn. With
        // TIMER set to 5600 it must leave within three ticks and raise Stats[0] by 1000.
        has(said, "[command] fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
        long score = vars(p).Stats[0];
        set(gaper, TheGaperEntity.TIMER, 5600);
        has(Game.ticks(3), "[entity -] find_me:the_gaper");
        assertEquals(score + 1000, vars(p).Stats[0]);
        summon("the_eyerus", 0, 20);
        has(Game.ticks(60), "[sound] find_me:eyerus_first_seen at ");

        // Dev is moved down to y 30 and given a full stack of 64 Items.f_42415_ in the selected
        // slot. Within 30 ticks steele, summoned one block away, must stop its giggle and leave,
        // and the held stack must have fewer than 64.
        ready(30);
        on(() -> p.m_150109_().items.set(p.m_150109_().selected, new ItemStack(Items.f_42415_, 64)));
        summon("steele", 0, 1);
        has(Game.ticks(30), "[command] stopsound @a * find_me:giggle_1", "[entity -] find_me:steele");
        assertTrue(p.m_21205_().m_41613_() < 64);
        ready(64);
    }

    @Test
    void theTestSubjectIsZappedMarkedByAPlayersHitAndLeavesWhenWalledIn() throws Exception {
        ServerPlayer p = ready(64);
        // test_ai stands 8 blocks ahead, where the zapper shot lands. It is then hurt through
        // Dev's player damage source, which must set its HURT flag. The hand is emptied before
        // placing blocks.
        Entity ai = summon("test_ai", 0, 8);
        Game.type("hold find_me:zapper");
        has(Game.type("use"), "[sound] find_me:zapper_shot_player at ", "[sound] find_me:duck_hunt_shot at 0 64 8");
        on(() -> ai.m_6469_(p.m_269291_().m_269333_(p), 1));
        assertTrue(ai.m_20088_().m_135370_(TestAIEntity.HURT));
        Game.type("hold minecraft:air");
        // The spot is the block above the entity's block position. Stone placed there must make
        // test_ai leave at once, and the stone is broken afterwards so that the next test does not
        // find it.
        String at = ai.m_146903_() + " " + (ai.m_146904_() + 1) + " " + ai.m_146907_();
        has(Game.type("place minecraft:stone " + at), "[block] minecraft:stone at " + at, "[entity -] find_me:test_ai");
        Game.type("break " + at);
    }

    @Test
    void theNightSpawnerPicksByConditionsAndAILevelsAndPlacesOnTheSurface() throws Exception {
        ServerPlayer p = ready(64);
        summon("the_eyerus", 0, 20);
        Set<EntityType<?>> picked = new HashSet<>();
        // Each draw asks the spawner 200 times and collects every distinct type it returns. An
        // eyerus is already present from the summon above.
        Runnable draw = () -> { for (int i = 0; i < 200; i++) picked.add(EntitySpawning.getRandomEntity(p.m_9236_(), p.m_20183_())); };
        // With only the second AI level at 0 and the rest at 20, REPLACEMENT_ID_1 must appear and
        // neither GLITCH_101 nor THE_EYERUS may. With all levels at 0, both THE_BIRD and THE_DEAD
        // must appear.
        on(() -> { WorldVariables.EntitiesAI = new int[]{20, 0, 20, 20, 20, 20, 20, 20, 20, 20}; draw.run(); });
        assertTrue(picked.contains(FindMeEntities.REPLACEMENT_ID_1.get()), picked.toString());
        assertFalse(picked.contains(FindMeEntities.GLITCH_101.get()) || picked.contains(FindMeEntities.THE_EYERUS.get()), picked.toString());
        picked.clear();
        on(() -> { WorldVariables.EntitiesAI = new int[10]; draw.run(); });
        assertTrue(picked.contains(FindMeEntities.THE_BIRD.get()) && picked.contains(FindMeEntities.THE_DEAD.get()), picked.toString());

        // tryToSpawnEntity must place the_dead at y 65.0 on this flat ground, and at least 34
        // blocks from Dev's spot on x or z. For example, x 40 and z 3 passes because max(40, 3) is
        // at least 34.
        String out = on(() -> EntitySpawning.tryToSpawnEntity(FindMeEntities.THE_DEAD.get(), p, p.m_9236_()));
        assertTrue(out.matches("(?s).*\\[entity \\+\\] find_me:the_dead at \\S+ 65\\.0 .*"), out);
        Entity dead = p.m_9236_().m_6443_(TheDeadEntity.class, null, e -> true).get(0);
        assertTrue(Math.max(Math.abs(dead.m_20185_()), Math.abs(dead.m_20189_())) >= 34, out);
        ready(64);
    }
}
