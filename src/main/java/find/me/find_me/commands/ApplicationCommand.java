/*
 * Builds the open_application subcommand: once the m_6761_(4) requirement passes, it reads one
 * string argument and hands it to a new OpenApplication, whose constructor does all the work.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.api.systems.OpenApplication;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ApplicationCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(
            CommandDispatcher<CommandSourceStack> commandDispatcher)
    {
        return Commands.m_82127_("open_application")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82129_("app", StringArgumentType.string())
                        .executes(commandContext -> {
                            // StringArgumentType.string() accepts one unquoted word or a quoted
                            // phrase, so a name containing spaces must be given in quotes.
                            String app = StringArgumentType.getString(commandContext, "app");
                            // The new instance is not kept; only what its constructor does
                            // matters.
                            new OpenApplication(app);
                            return 0;
                        })
                );
    }
}
