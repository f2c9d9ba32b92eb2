/*
 * Builds the sounds subcommand, which sends one chosen player a CustomSoundPacket carrying a sound
 * id, a volume and a looping flag. The three values go into the packet exactly as parsed. Only
 * that player receives it through NetworkHandler.INSTANCE, and no chat feedback is given.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.CustomSoundPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class SoundsCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(
            CommandDispatcher<CommandSourceStack> commandDispatcher)
    {
        return Commands.m_82127_("sounds")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("sound_id", StringArgumentType.word())
                                .then(Commands.m_82129_("volume", FloatArgumentType.floatArg())
                                        .then(Commands.m_82129_("looping", BoolArgumentType.bool())
                                                .executes(commandContext -> {
                                                    // As a word() argument, the id must be one token
                                                    // made of letters, digits and _ - . +, with no
                                                    // spaces.
                                                    String soundID = StringArgumentType.getString(commandContext, "sound_id");
                                                    // floatArg() is created without bounds, so any
                                                    // float, including zero or negative values, reaches
                                                    // the packet unchanged.
                                                    float volume = FloatArgumentType.getFloat(commandContext, "volume");
                                                    boolean looping = BoolArgumentType.getBool(commandContext, "looping");

                                                    // Only this single resolved player receives the
                                                    // packet.
                                                    ServerPlayer serverPlayer = EntityArgument.m_91474_(commandContext, "player");

                                                    // The supplier just returns the resolved player, and
                                                    // the packet is built inline for this one send.
                                                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(()-> serverPlayer),
                                                            new CustomSoundPacket(soundID, volume, looping));

                                                    // Returns 0 once the send call is made.
                                                    return 0;
                                                })
                                        )
                                )
                        )
                );
    }
}
