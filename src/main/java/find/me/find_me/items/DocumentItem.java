/*
 * Implements a document item whose stack may carry a "message" string and a "paper" flag. On the
 * server, using it sends the message to that player in a DocumentPacket, and its tooltip shows a
 * translated text split into lines. Nothing here changes the stack.
 */
package find.me.find_me.items;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.DocumentPacket;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class DocumentItem extends Item {
    public DocumentItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON)
        );
    }

	@Override
    @NotNull
	public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
		InteractionResultHolder<ItemStack> itemStack = super.m_7203_(world, player, hand);

        // Send the stored message to the using player so the client can show it
        if(!itemStack.m_19095_().m_41784_().m_128461_("message").equals("") && player instanceof ServerPlayer serverPlayer) {
            // The packet carries the message, the inverse of the paper flag and the fixed value 3.
            // On the client the player is not a ServerPlayer, so nothing is sent from that side.
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new DocumentPacket(itemStack.m_19095_().m_41784_().m_128461_("message"), !itemStack.m_19095_().m_41784_().m_128471_("paper"), 3));
        }

		return itemStack;
	}

    @Override
    public void m_7373_(@NotNull ItemStack itemstack, Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        // Unlike the camera tooltip, this one is built on either side and without any held-key
        // check; each newline-separated piece of the translated text is added as its own line.
        super.m_7373_(itemstack, level, list, flag);

        String hoverText = Component.m_237115_("item.find_me.document_tooltip").getString();

        for(String split : hoverText.split("\n")) {
            list.add(Component.m_237113_(split));
        }
    }
}
