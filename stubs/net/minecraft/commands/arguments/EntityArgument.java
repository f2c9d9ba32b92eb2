// Stand-in for the host (net.minecraft.commands.arguments), written for this project.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** A player name or a selector (@a, @e, @p, @r, @s), resolved against the source's server when read. */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single;
    private EntityArgument(boolean single) { this.single = single; }
    public static EntityArgument m_91466_() { return new EntityArgument(true); }
    public static EntityArgument m_91470_() { return new EntityArgument(false); }

    public record Selector(String text) {
        public List<ServerPlayer> players(CommandSourceStack source) {
            List<ServerPlayer> all = new ArrayList<>(source.getServer().m_6846_().m_11314_());
            switch (text) {
                // @e gives every player here, while the game's @e matches all entities and a
                // player argument rejects it.
                case "@a", "@e": return all;
                case "@s": return source.m_81373_() instanceof ServerPlayer p ? List.of(p) : List.of();
                case "@r": java.util.Collections.shuffle(all); return all.isEmpty() ? all : all.subList(0, 1);
                case "@p": return all.stream().filter(p -> p.m_9236_() == source.getLevel())
                        .min(Comparator.comparingDouble(p -> p.m_20182_().m_82554_(source.getPosition()))).map(List::of).orElse(List.of());
                // Names must match the display name exactly, while the game looks players up by
                // profile name ignoring case and also takes UUIDs.
                default: return all.stream().filter(p -> p.m_5446_().getString().equals(text)).toList();
            }
        }
    }

    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Bracketed selector options are not parsed, and selectors need no permission here, unlike
        // the game, which asks for level 2.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String s = "@" + (reader.canRead() ? reader.read() : "");
            if (!List.of("@a", "@e", "@p", "@r", "@s").contains(s)) { reader.setCursor(start); throw reader.error("Unknown selector type '" + s + "'"); }
            if (single && (s.equals("@a") || s.equals("@e"))) { reader.setCursor(start); throw reader.error("Only one player is allowed, but the provided selector allows more than one"); }
            return new Selector(s);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty() || name.length() > 16) { reader.setCursor(start); throw reader.error("Invalid name or UUID"); }
        return new Selector(name);
    }

    @Override public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof CommandSourceStack src) src.getServer().m_6846_().m_11314_().forEach(p -> builder.suggest(p.m_5446_().getString()));
        for (String s : List.of("@a", "@e", "@p", "@r", "@s")) builder.suggest(s);
        return builder.buildFuture();
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, Selector.class).players(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return m_91477_(context, name).iterator().next();
    }
}
