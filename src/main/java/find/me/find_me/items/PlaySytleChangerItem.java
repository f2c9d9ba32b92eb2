/*
 * Implements an item that moves the player's play style one step along a cycle by calling
 * PlayerPlayStyleSystem.changePlayStyle with a pair of values chosen from the current style name.
 * It then syncs the player variables and, on the client, reports the style in chat.
 */
package find.me.find_me.items;

import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMePlayerVariables;

import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class PlaySytleChangerItem extends Item {
	public PlaySytleChangerItem() {
		super(new Item.Properties()
				.m_41487_(1)
				.m_41497_(Rarity.EPIC)
		);
	}
	@Override
	@NotNull
	public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
		InteractionResultHolder<ItemStack> itemStack = super.m_7203_(world, player, hand);

		// If the capability is absent, a new default PlayerVariables is used, so the code below
		// still runs, but the sync then acts on that fresh object.
		FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

		// Cycle the play style: Offence -> Undefined -> Defence -> Offence
		if (Objects.equals(playerVar.PlayStyle, "Offence")) {
			PlayerPlayStyleSystem.changePlayStyle(player, -50.0, 0.0);
		} else if (Objects.equals(playerVar.PlayStyle, "Undefined")) {
			PlayerPlayStyleSystem.changePlayStyle(player, 0.0, 50.0);
		} else if (Objects.equals(playerVar.PlayStyle, "Defence")) {
			PlayerPlayStyleSystem.changePlayStyle(player, 50.0, -50.0);
		}

		// The sync runs after every use, including when the style matched none of the three names
		// and nothing was changed.
		playerVar.syncPlayerVariables(player);
		// The message reads PlayStyle from this same object after the change call, on the client
		// only.
		if (player.m_9236_().m_5776_())
			player.m_5661_(Component.m_237113_("Set playstyle to " + playerVar.PlayStyle), false);

		return itemStack;
	}
}
