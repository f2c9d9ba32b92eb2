/*
 * Gives the find_me:im_here dimension its client sky look and runs server-side setup when a player
 * arrives there. On the client, a special-effects object tints the sky colour by sun height and
 * takes its boolean answer from ClientSideHandler.fog. On arrival, playerEnterHere may apply HARD
 * difficulty and writes the arrival point into the level data after a delay. It then either places
 * the player on the surface or starts the first-entry teleport text, and updates the shared
 * WorldVariables fields before syncing them. The static TeleportTextDone flag chooses between
 * those two paths, and a queued task sets it after a queue delay of 200.
 */
package find.me.find_me.world.dimension;

import find.me.find_me.Find_me;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.WorldSettingsAPI;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.handlers.ClientSideHandler;
import find.me.find_me.handlers.PlayerTickHandler;

import java.util.Objects;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

public class ImHereDimension {

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ImHereSpecialEffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(192.0F, true, DimensionSpecialEffects.SkyType.NORMAL, false, false) {
                @NotNull
                @Override
                public Vec3 m_5927_(@NotNull Vec3 color, float sunHeight) {
                    // The factors scale linearly with sun height. At 1.0 all three channels keep
                    // full strength. At 0.0 red and green drop to 0.06 and blue to 0.09, leaving a
                    // faint blue cast.
                    return color.m_82542_((sunHeight * 0.94) + 0.06, (sunHeight * 0.94) + 0.06, (sunHeight * 0.91) + 0.09);
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    // Reads the static flag on every call, so client code that flips
                    // ClientSideHandler.fog changes the answer without registering again; x and y
                    // are ignored.
                    return ClientSideHandler.fog;
                }
            };

            // Registered under find_me:im_here, the same name that playerEnterHere matches as a
            // destination.
            event.register(ResourceLocation.parse("find_me:im_here"), customEffect);
        }
    }

    public static void playerEnterHere(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Any other destination returns at once, which lets the dispatcher call all three
        // dimension handlers on every change.
        if (event.getTo() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:im_here"))) {
            return;
        }

        Player player = event.getEntity();
        // The position is read once here, so the task queued below writes this arrival point even
        // after the player has been moved to the surface.
        Level world = player.m_9236_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        FindMeVariables.WorldVariables worldVar = FindMeVariables.WorldVariables.get(world);
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // isCustom holds whenever the stored "custom" progression number is not exactly 1.
        boolean isCustom = WorldProgressionFile.checkWorldProgressionNumber(player.m_20194_(), "custom") != 1;

        // Acts only on server-side level data when m_5474_ is false and the server passes
        // m_129792_. HARD is applied only when isCustom holds, while m_129958_(true) runs in both
        // cases.
        if (world.m_6106_() instanceof ServerLevelData serverLevelData) {
            if (!serverLevelData.m_5474_() && Objects.requireNonNull(world.m_7654_()).m_129792_()) {
                if (isCustom) {
                    Objects.requireNonNull(world.m_7654_()).m_129827_(Difficulty.HARD, true);
                }
                Objects.requireNonNull(world.m_7654_()).m_129958_(true);
            }
        }
        player.m_183634_();
        // After a queue delay of 20, writes the captured arrival point, with angle 0, into the
        // level data and repeats the preceding player call.
        Find_me.queue(20, () -> {
            ((WritableLevelData) world.m_6106_()).m_7250_(BlockPos.m_274561_(x, y, z), 0.0f);
            player.m_183634_();
        });

        // The coordinates are floored, so x of -0.5 reads column -1. The move is
        // repeated after a queue delay of 4.
        if (FindMeVariables.WorldVariables.TeleportTextDone) {
            // Once the flag is set, the player is raised or lowered to the
            // MOTION_BLOCKING_NO_LEAVES height of their column. The flag is static, so one
            // player's first entry decides this path for every later arrival.
            player.m_6021_(player.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20189_())), player.m_20189_());
            Find_me.queue(4, () -> player.m_6021_(player.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20189_())), player.m_20189_()));
        } else {
            // On a first entry, deathcore takes precedence over mooncore, so with both set only
            // deathcoreStartUp runs.
            if (WorldSettingsAPI.deathcore) {
                WorldSettingsAPI.deathcoreStartUp();
            } else if (WorldSettingsAPI.mooncore) {
                // Mooncore is stored and synced before mooncoreStartUp runs.
                FindMeVariables.WorldVariables.Mooncore = true;
                FindMeVariables.WorldVariables.get(world).syncData(world);
                WorldSettingsAPI.mooncoreStartUp(world);
            }

            // TeleportText starts at 275 for this player. The flag that ends first-entry setup is
            // only set after a queue delay of 200, so entries within that window take this branch
            // again.
            playerVar.TeleportText = 275.0;
            playerVar.syncPlayerVariables(player);
            Find_me.queue(200, () -> {
                FindMeVariables.WorldVariables.TeleportTextDone = true;
                worldVar.syncData(world);
            });
        }

        // Custom worlds without overtimeIncrease fix the multiplier at 0.99; otherwise the stored
        // value is left unchanged.
        if (!LevelDataExt.overtimeIncrease && isCustom) {
            FindMeVariables.WorldVariables.OverTimeMultipler = 0.99f;
            worldVar.syncData(world);
        }

        // If the level has no server, the AI maximum is left unchanged instead of throwing as
        // requireNonNull does above.
        if (world.m_7654_() != null && world.m_7654_().m_129792_()) {
            if (!isCustom) {
                // Non-custom worlds compute the maximum from the level through
                // PlayerTickHandler.getEnemiesAI before syncing it.
                FindMeVariables.WorldVariables.EntitiesAIMax = PlayerTickHandler.getEnemiesAI(event.getEntity().m_9236_());
                FindMeVariables.WorldVariables.get(event.getEntity().m_9236_()).syncData(event.getEntity().m_9236_());
            } else { // custom worlds take the AI maximum from the level data
                FindMeVariables.WorldVariables.EntitiesAIMax = LevelDataExt.aiMaxs;
                FindMeVariables.WorldVariables.get(event.getEntity().m_9236_()).syncData(event.getEntity().m_9236_());
            }
        }
    }
}
