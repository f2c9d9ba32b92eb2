/*
 * Builds the debug subcommand, which flips the static flag
 * FindMeVariables.WorldVariables.DebugMode, one value shared by everyone rather than a per-player
 * setting. The flip happens only when the targeted player's display name equals one of two fixed
 * strings and world.m_7654_().m_129792_() is true. After a flip the player gets an enable or
 * disable message and the world data is synced. Any other target only gets a failure message with
 * their name in it.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.data.FindMeVariables;

import java.util.Objects;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

class DebugModeCommand {

    /**
     * Package-private; FindMeCommand attaches the result under the find_me root.
     */
    static ArgumentBuilder<CommandSourceStack, ?> register() {
        return Commands.m_82127_("debug")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            Player player = EntityArgument.m_91474_(arguments, "player");

                            FindMeVariables.WorldVariables worldVar = FindMeVariables.WorldVariables.get(world);

                            // The name test runs first, so m_7654_() is only read for a matching
                            // name. If it then returns null, Objects.requireNonNull throws instead
                            // of counting as a failed check.
                            if ((player.m_5446_().getString().equals("Dev") ||
                                    player.m_5446_().getString().equals("ExampleDev_")) &&
                                    Objects.requireNonNull(world.m_7654_()).m_129792_()
                            ) {
                                // DebugMode is read and written on the class, not on worldVar.
                                // worldVar is used only for the sync afterwards.
                                if (FindMeVariables.WorldVariables.DebugMode) {
                                    FindMeVariables.WorldVariables.DebugMode = false;
                                    // The message goes out only when player.m_9236_().m_5776_() is
                                    // false. The flag itself changes either way.
                                    if (!player.m_9236_().m_5776_()) {
                                        player.m_5661_(Component.m_237115_("command.debug.disable"), false);
                                    }
                                } else {
                                    FindMeVariables.WorldVariables.DebugMode = true;
                                    if (!player.m_9236_().m_5776_()) {
                                        player.m_5661_(Component.m_237115_("command.debug.enable"), false);
                                    }
                                }
                                // Update the world data
                                worldVar.syncData(world);
                            } else {
                                // The failure text's '$$' is replaced with the target's display
                                // name. For example, a target shown as Builder sees the failure
                                // text with Builder in place of '$$'.
                                player.m_5661_(Component.m_237113_(Component.m_237115_("command.debug.failed").getString()
                                                        .replace("$$", player.m_5446_().getString())),
                                        false);
                            }
                            // Returns 0 on every path, whether the flag was flipped or refused.
                            return 0;
                        })
                );
    }
}
