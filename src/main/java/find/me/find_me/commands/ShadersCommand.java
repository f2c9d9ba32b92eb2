/*
 * Builds the shaders subcommand, which tells a set of players to switch a shader on or off. The id
 * and the boolean are packed into one ToggleShaderPacket. Each selected player gets a chat line
 * describing the change, followed by that packet through NetworkHandler.INSTANCE.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.ToggleShaderPacket;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class ShadersCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(
            CommandDispatcher<CommandSourceStack> commandDispatcher)
    {
        return Commands.m_82127_("shaders")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82129_("players", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .then(Commands.m_82129_("toggle", BoolArgumentType.bool())
                                        .executes(commandContext -> {
                                            String textID = StringArgumentType.getString(commandContext, "id");
                                            boolean toggle = BoolArgumentType.getBool(commandContext, "toggle");

                                            // stream().toList() turns the selected players into an
                                            // unmodifiable List for the loop below.
                                            List<ServerPlayer> serverPlayers = EntityArgument.m_91477_(commandContext, "players").stream().toList();

                                            // One packet object is built and reused for every
                                            // recipient, not one per player.
                                            ToggleShaderPacket packet = new ToggleShaderPacket(textID, toggle);

                                            for (ServerPlayer serverPlayer : serverPlayers) {
                                                // '$$' becomes the id and then 'TT' becomes the
                                                // toggle as text; for example, id glow with toggle
                                                // true fills in glow and true. Because '$$' is
                                                // replaced first, a 'TT' inside the id is also
                                                // turned into the toggle value.
                                                serverPlayer.m_5661_(Component.m_237113_(Component.m_237115_("command.shader.text").getString()
                                                        .replace("$$", textID).replace("TT", toggle + "")),
                                                        false);

                                                // PacketDistributor.PLAYER with this supplier sends
                                                // to this one player only.
                                                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(()-> serverPlayer), packet);
                                            }
                                            // Returns 0 after the loop, however many players were
                                            // selected.
                                            return 0;
                                        })
                                )
                        )
                );
    }
}
