/*
 * Builds the stopsounds subcommand, which sends a StopSoundPacket carrying one sound id to a
 * single chosen player, with no chat feedback.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.StopSoundPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class StopSoundsCommand {

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            CommandDispatcher<CommandSourceStack> commandDispatcher)
    {
        return Commands.m_82127_("stopsounds")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("sound_id", StringArgumentType.word())
                                .executes(commandContext -> {
                                    // word() requires the id to be one space-free token, the same
                                    // form the sounds subcommand accepts for its id.
                                    String soundID = StringArgumentType.getString(commandContext, "sound_id");

                                    ServerPlayer serverPlayer = EntityArgument.m_91474_(commandContext, "player");

                                    // PacketDistributor.PLAYER limits this send to the one
                                    // resolved player.
                                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(()-> serverPlayer),
                                            new StopSoundPacket(soundID));

                                    // Returns 0 on every run.
                                    return 0;
                                })

                        )
                );
    }
}
