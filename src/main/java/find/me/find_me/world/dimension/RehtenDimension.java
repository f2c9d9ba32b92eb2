/*
 * Handles players arriving in find_me:rehten and clears space around them. On arrival it marks
 * teleport text done for the world and the player, turns the nether shader on through a packet,
 * and grants an advancement. It then clamps height to 10..55, empties an air pocket and moves the
 * player onto any nearby EXIT block. Leaving for any other dimension sends the packet that turns
 * the shader off. justMakingSpace repeats the clearing and the scan at the current position and
 * places an exit block when none was found. Both methods share the static spawnExit flag, which is
 * reset to true before each scan.
 */
package find.me.find_me.world.dimension;

import find.me.find_me.api.block.BlocksInArea;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.ToggleShaderPacket;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.PacketDistributor;

public class RehtenDimension {

    /**
     * Set to true before each scan and to false when the scan meets an EXIT block; justMakingSpace
     * reads it right after its own scan.
     */
    public static boolean spawnExit = true;

    public static void playerEnterHere(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();
        if (event.getTo() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:rehten"))) {
            // Every non-Rehten destination reaches this branch, including the other custom
            // dimensions, so the shader-off packet goes out on each such change.
            if (player instanceof ServerPlayer serverPlayer) {// toggle off nether shader
                ToggleShaderPacket packet = new ToggleShaderPacket("nether", false);
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
            }
            return;
        }
        Level world = player.m_9236_();
        double x = player.m_20185_();
        double z = player.m_20189_();

        WritableLevelData levelData = (WritableLevelData) world.m_6106_();
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // Marking the shared teleport text done here means a later first visit to im_here takes
        // the surface branch instead of the first-entry setup.
        FindMeVariables.WorldVariables.TeleportTextDone = true;
        playerVar.TeleportText = -1.0;
        FindMeVariables.WorldVariables.get(world).syncData(world);
        playerVar.syncPlayerVariables(player);
        if (player instanceof ServerPlayer serverPlayer) {// toggle nether shader
            ToggleShaderPacket packet = new ToggleShaderPacket("nether", true);
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
            ProgressionHelper.giveAdvancement("be_quiet_nether", serverPlayer);
        }
        // Clamps height to 10..55 while keeping x and z. For example, y 3 moves to 10 and y 70 to
        // 55.
        if (player.m_20186_() < 10) { // lower than expected
            player.m_6021_(player.m_20185_(), 10, player.m_20189_());
        } else if (player.m_20186_() > 55) { // higher than expected
            player.m_6021_(player.m_20185_(), 55, player.m_20189_());
        }

        if (player.m_9236_() instanceof ServerLevel serverLevel) { // just making sure & making space
            // The fill is centred on x and z and on the height after the clamp, so the cleared
            // 11 by 4 by 11 box is where the player was moved.
            serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, player.m_20186_(), z), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(), "fill " + "~-5" + " " + "~" + " " + "~-5" + " " + "~5" + " " + "~3" + " " + "~5" + " " + "minecraft:air");
            spawnExit = true;
            // Starts 25 below the point after the clamp on each axis. Every EXIT block found moves the
            // player onto its top centre, so the last one visited wins.
            BlocksInArea.ForEachBlockInArea((int) x-25, (int) player.m_20186_()-25, (int) z-25, 50, 50, () -> {
                // The callback takes no arguments and reads the current position from the static
                // BlocksInArea.areaBlockPos. The (int) casts above truncate toward zero, so x of
                // -3.7 gives a start of -28 where flooring would give -29.
                if (world.m_8055_(BlocksInArea.areaBlockPos).m_60734_() == FindMeBlocks.EXIT.get()) {
                    player.m_6021_(BlocksInArea.areaBlockPos.m_123341_() + 0.5d, BlocksInArea.areaBlockPos.m_123342_() + 1, BlocksInArea.areaBlockPos.m_123343_() + 0.5d);
                    spawnExit = false;
                }
            });
        }
    }

    /**
     * Clears the same air box at the player's current position, without clamping, then scans for
     * EXIT blocks as on arrival. x, y and z are read once, so the fallback block goes below the
     * starting position.
     */
    public static void justMakingSpace(Player player) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        LevelAccessor world = player.m_9236_();

        if (player.m_9236_() instanceof ServerLevel serverLevel) { // just making sure & making space
            serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(), "fill " + "~-5" + " " + "~" + " " + "~-5" + " " + "~5" + " " + "~3" + " " + "~5" + " " + "minecraft:air");
            spawnExit = true;
            BlocksInArea.ForEachBlockInArea((int) x-25, (int) y-25, (int) z-25, 50, 50, () -> {
                if (world.m_8055_(BlocksInArea.areaBlockPos).m_60734_() == FindMeBlocks.EXIT.get()) {
                    player.m_6021_(BlocksInArea.areaBlockPos.m_123341_() + 0.5d, BlocksInArea.areaBlockPos.m_123342_() + 1, BlocksInArea.areaBlockPos.m_123343_() + 0.5d);
                    spawnExit = false;
                }
            });
            // spawnExit stays true only if the scan found no EXIT block. In that case a single
            // find_me:exit block is filled one block below the captured position, replacing what
            // was there.
            if (spawnExit) {
                serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(), "fill ~ ~-1 ~ ~ ~-1 ~ find_me:exit");
            }
        }
    }
}
