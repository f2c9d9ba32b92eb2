/*
 * Builds the four_wall subcommand, with two branches behind one m_6761_(4) requirement. open_url
 * passes a single word to a new OpenWebsite, and notification passes a title and a description to
 * a new DoNotification. Neither branch takes a player argument or sends a packet; the effect lies
 * entirely in those constructors.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.api.systems.DoNotification;
import find.me.find_me.api.systems.OpenWebsite;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class FourWallCommand {

    public static ArgumentBuilder<CommandSourceStack, ?> register(
            CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext)
    {
        return Commands.m_82127_("four_wall")
                .requires(source ->
                        source.m_6761_(4))
                .then(Commands.m_82127_("open_url")
                        .then(Commands.m_82129_("url", StringArgumentType.word())
                                .executes(commandContext -> {
                                    // word() accepts only letters, digits and _ - . +, so the url
                                    // must fit that set. For example, example.com parses, but
                                    // input containing ':' or '/' is rejected before this runs.
                                    String website = StringArgumentType.getString(commandContext, "url");
                                    new OpenWebsite(website);
                                    return 0;
                                })
                        )
                )
                .then(Commands.m_82127_("notification")
                        .then(Commands.m_82129_("title", StringArgumentType.word())
                                .then(Commands.m_82129_("description", StringArgumentType.word())
                                        .executes(commandContext -> {
                                            // Both values are word() arguments too, so neither can
                                            // contain spaces, not even inside quotes.
                                            String title = StringArgumentType.getString(commandContext, "title");
                                            String description = StringArgumentType.getString(commandContext, "description");
                                            // Returns 0 on both branches; the new object is not
                                            // kept.
                                            new DoNotification(title, description);
                                            return 0;
                                        })
                                )
                        )
                );
    }
}
