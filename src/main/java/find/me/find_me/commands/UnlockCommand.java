/*
 * Builds the unlocks subcommand, which moves a mod progression entry, named by id, to locked or
 * unlocked. The lock boolean picks the direction, and
 * ModProgressionFile.checkModProgressionBoolean decides whether a change is needed. Only when a
 * change is needed is an UnlockPacket broadcast; otherwise the target just gets an "already"
 * message. The target player supplies the f_8924_ reference used for the broadcast and the name
 * used in every message.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.UnlockPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Changes a mod progression flag by sending an UnlockPacket to every player in the m_11314_
 * list. Chat feedback goes only to the target player.
 */
public class UnlockCommand {
    /**
     * The entry is only read here through ModProgressionFile. The change itself travels in
     * packets, and this method writes nothing locally.
     */
    public static ArgumentBuilder<CommandSourceStack, ?> register(
            CommandDispatcher<CommandSourceStack> commandDispatcher)
    {
        return Commands.m_82127_("unlocks")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .then(Commands.m_82129_("lock", BoolArgumentType.bool())
                                        .executes(commandContext -> {
                                            String unlockID = StringArgumentType.getString(commandContext, "id");
                                            // The argument is named lock, so true means lock and
                                            // false means unlock. The UnlockPacket flag is the
                                            // reverse: true when unlocking.
                                            boolean value = BoolArgumentType.getBool(commandContext, "lock");

                                            ServerPlayer serverPlayer = EntityArgument.m_91474_(commandContext, "player");

                                            // There are four outcomes. Lock false with check false
                                            // unlocks, and lock false with check true reports
                                            // already unlocked. Lock true with check true locks,
                                            // and lock true with check false reports already
                                            // locked.
                                            if (!value) {
                                                // A false result from checkModProgressionBoolean is
                                                // treated as "not yet unlocked", which is why it
                                                // gates the unlock.
                                                if (!ModProgressionFile.checkModProgressionBoolean(unlockID)) {
                                                    // In every message '$$' is replaced with the id and
                                                    // then 'TT' with the target's display name; for id
                                                    // door_key and target Builder, both are filled in
                                                    // that order. Since '$$' goes first, a 'TT' inside
                                                    // the id is also replaced by the name.
                                                    serverPlayer.m_5661_(
                                                            Component.m_237113_(Component.m_237115_("command.unlock.unlock").getString()
                                                                    .replace("$$", unlockID)
                                                                    .replace("TT", serverPlayer.m_5446_().getString())),
                                                            false);

                                                    // One send per player in the m_11314_() list. With
                                                    // four players listed, four packets go out, each to
                                                    // one player.
                                                    for (ServerPlayer serverPlayers : serverPlayer.f_8924_.m_6846_().m_11314_()) {
                                                        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers),
                                                                new UnlockPacket(unlockID, true));
                                                    }
                                                } else {
                                                    // No packet is sent in this case, so the entry is
                                                    // left as it is.
                                                    serverPlayer.m_5661_(
                                                            Component.m_237113_(Component.m_237115_("command.unlock.already_unlock").getString()
                                                                    .replace("$$", unlockID)
                                                                    .replace("TT", serverPlayer.m_5446_().getString())),
                                                            false);
                                                }
                                            } else {
                                                // The mirror of the unlock branch: locking requires
                                                // a true check.
                                                if (ModProgressionFile.checkModProgressionBoolean(unlockID)) {
                                                    serverPlayer.m_5661_(
                                                            Component.m_237113_(Component.m_237115_("command.unlock.lock").getString()
                                                                    .replace("$$", unlockID)
                                                                    .replace("TT", serverPlayer.m_5446_().getString())),
                                                            false);

                                                    // The same broadcast as the unlock branch, with the
                                                    // packet flag set to false.
                                                    for (ServerPlayer serverPlayers : serverPlayer.f_8924_.m_6846_().m_11314_()) {
                                                        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers),
                                                                new UnlockPacket(unlockID, false));
                                                    }
                                                } else {
                                                    // As in the other "already" case, only the target
                                                    // gets a message and nothing is sent.
                                                    serverPlayer.m_5661_(
                                                            Component.m_237113_(Component.m_237115_("command.unlock.already_lock").getString()
                                                                    .replace("$$", unlockID)
                                                                    .replace("TT", serverPlayer.m_5446_().getString())),
                                                            false);
                                                }
                                            }
                                            // Returns 0 for all four outcomes, so the result does
                                            // not tell a change from a no-op.
                                            return 0;
                                        })
                                )
                        )
                );
    }
}
