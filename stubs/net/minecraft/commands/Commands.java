// Stand-in for the host (net.minecraft.commands), written for this project.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

/** The server's command tree; built commands run; any other (vanilla) command line is printed, and fill, setblock, tp/teleport and gamemode act. */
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
        // A root word with no built literal runs the stub's own small command set, while the game
        // reports an unknown or incomplete command.
        if (dispatcher.getRoot().getChild(line.split(" ", 2)[0]) == null) {
            System.out.println("[command] " + line);
            try { return vanilla(source, line.trim().split(" +")); }
            catch (RuntimeException e) { source.sendFailure(Component.m_237113_("Incorrect argument for command: " + line)); }
            return 0;
        }
        try { return dispatcher.execute(parse); }
        catch (CommandSyntaxException e) { source.sendFailure(Component.m_237113_(e.getMessage())); }
        catch (RuntimeException e) { e.printStackTrace(); source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command")); }
        return 0;
    }

    /** Of the vanilla commands, fill (replace or destroy, with an optional block to replace), setblock, tp/teleport and gamemode act; others do nothing. */
    private static int vanilla(CommandSourceStack source, String[] w) {
        Vec3 at = source.getPosition();
        switch (w[0]) {
            case "fill", "setblock" -> {
                int i = w[0].equals("fill") ? 7 : 4;
                BlockPos a = pos(w, 1, at), b = i == 7 ? pos(w, 4, at) : a;
                // Bracketed block state properties are dropped and the default state placed, while
                // the game applies them.
                BlockState state = block(w[i]).m_49966_();
                String mode = w.length > i + 1 ? w[i + 1] : "replace";
                // Only replace and destroy are accepted, and destroy acts as a plain replace,
                // while the game also has keep, hollow and outline, and its destroy drops the old
                // blocks as items.
                if (!mode.equals("replace") && !mode.equals("destroy")) throw new IllegalArgumentException(mode);
                Block only = mode.equals("replace") && w.length > i + 2 ? block(w[i + 2]) : null;
                int n = 0;
                // There is no volume limit, unlike the game's cap of 32768 blocks.
                for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
                    for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
                        for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++) {
                            BlockPos p = new BlockPos(x, y, z);
                            if ((only == null || source.getLevel().m_8055_(p).m_60734_() == only) && source.getLevel().m_7731_(p, state, 3)) n++;
                        }
                return n;
            }
            case "tp", "teleport" -> {
                boolean self = w.length == 2 || w.length == 4;
                List<ServerPlayer> who = self ? List.of((ServerPlayer) source.m_81373_()) : new EntityArgument.Selector(w[1]).players(source);
                int d = self ? 1 : 2;
                Vec3 to = w.length - d == 1 ? new EntityArgument.Selector(w[d]).players(source).get(0).m_20182_()
                        : new Vec3(coord(w[d], at.f_82479_, true), coord(w[d + 1], at.f_82480_, false), coord(w[d + 2], at.f_82481_, true));
                boolean turn = w.length - d == 5;
                who.forEach(p -> p.m_8999_(source.getLevel(), to.f_82479_, to.f_82480_, to.f_82481_, turn ? Float.parseFloat(w[d + 3]) : p.m_146908_(), turn ? Float.parseFloat(w[d + 4]) : p.m_146909_()));
                return who.size();
            }
            case "gamemode" -> {
                GameType type = GameType.valueOf(w[1].toUpperCase(Locale.ROOT));
                List<ServerPlayer> who = w.length > 2 ? new EntityArgument.Selector(w[2]).players(source) : List.of((ServerPlayer) source.m_81373_());
                // Every listed player is set and counted, while the game counts only players whose
                // mode changed.
                who.forEach(p -> p.m_143403_(type));
                return who.size();
            }
        }
        return 0;
    }

    /** A coordinate: ~ (plus an offset) from the source's, or a number; a whole x or z is a block's centre. */
    private static double coord(String s, double from, boolean centre) {
        if (s.startsWith("~")) return from + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0);
        return s.contains(".") || !centre ? Double.parseDouble(s) : Integer.parseInt(s) + 0.5;
    }

    /** A block position: ~ (plus an offset) from the source's, or whole numbers. */
    private static BlockPos pos(String[] w, int i, Vec3 at) {
        double[] c = {at.f_82479_, at.f_82480_, at.f_82481_};
        for (int k = 0; k < 3; k++) c[k] = w[i + k].startsWith("~") ? coord(w[i + k], c[k], false) : Integer.parseInt(w[i + k]);
        return BlockPos.m_274561_(c[0], c[1], c[2]);
    }

    private static Block block(String id) { return Objects.requireNonNull(BuiltInRegistries.f_256975_.m_7745_(ResourceLocation.parse(id.split("\\[")[0]))); }
}
