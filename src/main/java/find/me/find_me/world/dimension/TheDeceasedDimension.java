/*
 * Gives find_me:the_deceased its client sky look and prepares players who arrive there. The
 * effects object uses the same sun-height tint as im_here but answers true to m_5781_ for every x
 * and y. On arrival the handler may call m_129958_ on the server and writes the arrival point into
 * the level data after a queue delay of 20. It moves the player to the heightmap surface at once
 * and again after a queue delay of 4, then marks teleport text done for the world and the player.
 * It has no first-entry branch and never changes difficulty or the AI maximum.
 */
package find.me.find_me.world.dimension;

import find.me.find_me.Find_me;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;

import java.util.Objects;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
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

public class TheDeceasedDimension {

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class TheDeceasedSpecialEffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(192.0F, true, DimensionSpecialEffects.SkyType.NORMAL, false, false) {
                @Override
                public @NotNull Vec3 m_5927_(@NotNull Vec3 color, float sunHeight) {
                    return color.m_82542_((sunHeight * 0.94) + 0.06, (sunHeight * 0.94) + 0.06, (sunHeight * 0.91) + 0.09);
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    return true;
                }
            };

            event.register(ResourceLocation.parse("find_me:the_deceased"), customEffect);
        }
    }

    public static void playerEnterHere(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Returns for other destinations so the shared dispatcher can call every handler on every
        // change.
        if (event.getTo() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:the_deceased"))) {
            return;
        }

        Player entity = event.getEntity();
        Level world = entity.m_9236_();
        double x = entity.m_20185_();
        // Captured before the surface move below, so the delayed level-data write uses the arrival
        // height, not the surface height.
        double y = entity.m_20186_();
        double z = entity.m_20189_();

        WritableLevelData levelData = (WritableLevelData) world.m_6106_();
        FindMeVariables.WorldVariables worldVar = FindMeVariables.WorldVariables.get(world);
        FindMePlayerVariables.PlayerVariables playerVar = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        if (world.m_6106_() instanceof ServerLevelData serverLevelData) {
            // Same server-side guard as im_here, but only m_129958_(true) is applied, never HARD
            // difficulty.
            if (!serverLevelData.m_5474_() && Objects.requireNonNull(world.m_7654_()).m_129792_()) {
                Objects.requireNonNull(world.m_7654_()).m_129958_(true);
            }
        }
        entity.m_183634_();
        Find_me.queue(20, () -> {
            ((WritableLevelData) world.m_6106_()).m_7250_(BlockPos.m_274561_(x, y, z), 0.0f);
            entity.m_183634_();
        });

        // Moves the player at once regardless of TeleportTextDone, then repeats after a queue
        // delay of 4 using the column the player is in at that time; both columns are floored as
        // in im_here.
        entity.m_6021_(entity.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20189_())), entity.m_20189_());
        Find_me.queue(4, () -> entity.m_6021_(entity.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20189_())), entity.m_20189_()));

        playerVar.TeleportText = -1.0;
        // Because the flag is static and shared, setting it here also makes a later first visit to
        // im_here skip its first-entry setup.
        FindMeVariables.WorldVariables.TeleportTextDone = true;
        worldVar.syncData(world);
        playerVar.syncPlayerVariables(entity);
    }

}
