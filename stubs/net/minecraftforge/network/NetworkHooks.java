// Stand-in for the host (net.minecraftforge.network), written for this project.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHooks {
    private static int containerId;

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new PlayMessages.SpawnEntity(entity); }

    /** Opens the menu on the server, then on the local client (the block position as extra data) with its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Unlike Forge, which takes the id from the player's own counter and first closes any menu
        // already open, this stub counts ids from 1 to 100 on one static counter that all players
        // share, and it closes nothing.
        int id = containerId = containerId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos);
        Component title = provider.m_5446_();
        ServerPlayer local = SimpleChannel.clientPlayer.get();
        if (local == null || local == player) SimpleChannel.toClient.accept(() -> open(menu.m_6772_(), id, data, title));
    }

    @SuppressWarnings("unchecked")
    private static <M extends AbstractContainerMenu> void open(MenuType<M> type, int id, FriendlyByteBuf data, Component title) {
        Player p = Minecraft.m_91087_().f_91074_;
        M menu = type instanceof IForgeMenuType.WithData<?> w ? (M) w.create(id, p.m_150109_(), data) : type.m_39985_(id, p.m_150109_());
        p.f_36096_ = menu;
        MenuScreens.open(type, menu, p.m_150109_(), title);
    }
}
