/*
 * Records in a shared static field which anomaly id, if any, belongs to a right-clicked block. An
 * id is only set when the player's item passes the FindMeItems.CAMERA check and TerminalNetworkAPI
 * returns a stack for Items.f_42516_.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.block.TerminalNetworkAPI;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMeItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerRightClickBlock {
	/**
	 * An empty string means no match; it is cleared at the start of every event, so a value from
	 * an earlier click never remains.
	 */
	public static String block = "";
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		block = "";
		Player player = event.getEntity();
		if (!player.m_21205_().m_150930_(FindMeItems.CAMERA.get())) return;
		if (TerminalNetworkAPI.getItemStack(player, Items.f_42516_.m_5456_()) == null) return;
		LevelAccessor world = event.getLevel();
		BlockPos blockPos = event.getPos();
		// The checks run in order and only the first matching block sets an id; any other block
		// leaves the field empty.
		if (world.m_8055_(blockPos).m_60734_() == FindMeBlocks.L1GHT.get()) block = "anomaly_4";
		else if (world.m_8055_(blockPos).m_60734_() == FindMeBlocks.DEAD_CROP.get()) block = "anomaly_12_A";
		else if (world.m_8055_(blockPos).m_60734_() == FindMeBlocks.GRA55.get()) block = "anomaly_17";
	}
}
