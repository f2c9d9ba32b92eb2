// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.literal = literal; }
    @Override public String getName() { return literal; }
    @Override public void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException {
        String r = reader.getRemaining();
        // Unlike Brigadier, this stub never adds this node or its range to the context builder;
        // only the cursor moves.
        if (r.startsWith(literal) && (r.length() == literal.length() || r.charAt(literal.length()) == ' ')) reader.setCursor(reader.getCursor() + literal.length());
        else throw reader.error("Expected literal " + literal);
    }
    @Override public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) { builder.suggest(literal); }
}
