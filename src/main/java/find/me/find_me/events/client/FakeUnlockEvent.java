/*
 * When played on a ServerPlayer, sends only that player an UnlockPacket. The packet carries
 * "none", a key ending in "event_" plus the result of Mth.m_216271_ over 1 and 3, and true. Any
 * other Player type gets no packet.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.UnlockPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class FakeUnlockEvent extends Event {
    public FakeUnlockEvent(String name, int chance) {
        super(name, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        if (player instanceof ServerPlayer _player) {
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), new UnlockPacket(
                    "none",
                    "unlock.screen.event_" + Mth.m_216271_(_player.m_217043_(), 1, 3),
                    true
            ));
        }
    }
}
