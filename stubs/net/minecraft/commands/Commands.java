// Stand-in for the host (net.minecraft.commands), written for this project.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

/** The server's command tree; built commands run, any other (vanilla) command line is printed. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public Commands() { MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext(RegistryAccess.INSTANCE))); }
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        CommandEvent event = new CommandEvent(dispatcher.parse(line, source));
        if (MinecraftForge.EVENT_BUS.post(event)) return 0;
        ParseResults<CommandSourceStack> parse = event.getParseResults();
        if (dispatcher.getRoot().getChild(line.split(" ", 2)[0]) == null) { System.out.println("[command] " + line); return line.startsWith("tp ") ? teleport(source, line.split(" ")) : 0; }
        try { return dispatcher.execute(parse); }
        catch (CommandSyntaxException e) { source.sendFailure(Component.m_237113_(e.getMessage())); }
        catch (RuntimeException e) { e.printStackTrace(); source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command")); }
        return 0;
    }

    /** tp <player> <x> <y> <z> [<yRot> <xRot>], at absolute coordinates in the player's level. */
    private static int teleport(CommandSourceStack source, String[] a) {
        for (ServerPlayer p : source.getServer().m_6846_().m_11314_())
            if (a.length >= 5 && p.m_36316_().getName().equals(a[1])) {
                p.m_8999_(p.m_284548_(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                        a.length >= 7 ? Float.parseFloat(a[5]) : p.m_146908_(), a.length >= 7 ? Float.parseFloat(a[6]) : p.m_146909_());
                return 1;
            }
        return 0;
    }
}
