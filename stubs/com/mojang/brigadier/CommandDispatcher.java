// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    public RootCommandNode<S> getRoot() { return root; }
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader r = parse.getReader();
        if (r.canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            throw r.error(parse.getContext().getNodes().isEmpty() ? "Unknown command" : "Incorrect argument for command");
        }
        CommandContext<S> ctx = parse.getContext().build();
        if (ctx.getCommand() == null) throw r.error("Unknown or incomplete command");
        return ctx.getCommand().run(ctx);
    }
    public ParseResults<S> parse(String input, S source) { return parseNodes(root, new StringReader(input), new CommandContextBuilder<>(source)); }
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> context) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        CommandNode<S> literal = node.getChild(original.getRemaining().split(" ", 2)[0]);
        for (CommandNode<S> child : literal instanceof LiteralCommandNode ? List.of(literal) : node.getChildren()) {
            if (!child.canUse(context.getSource()) || child instanceof LiteralCommandNode && child != literal) continue;
            CommandContextBuilder<S> c = context.copy();
            StringReader r = new StringReader(original);
            try {
                child.parse(r, c);
                if (r.canRead() && r.peek() != ' ') throw r.error("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) { errors.put(child, e); continue; }
            c.withNode(child);
            ParseResults<S> p;
            if (r.canRead(2)) { r.skip(); p = parseNodes(child, r, c); }
            else p = new ParseResults<>(c, r, Map.of());
            if (!p.getReader().canRead() && p.getExceptions().isEmpty()) return p;
            // Among results that stop early, the one read furthest wins here; Brigadier instead
            // ranks results only by whether input remains and whether errors were recorded, and
            // keeps the earlier child on a tie.
            if (best == null || p.getReader().getCursor() > best.getReader().getCursor()) best = p;
        }
        return best != null ? best : new ParseResults<>(context, original, errors);
    }
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String in = parse.getReader().getString();
        // The word being completed starts after the last space here, so a quoted argument that
        // contains spaces is split; Brigadier takes the start from the ranges of the parsed nodes
        // instead.
        int start = in.lastIndexOf(' ') + 1;
        S src = parse.getContext().getSource();
        ParseResults<S> pre = start == 0 ? null : parse(in.substring(0, start - 1), src);
        SuggestionsBuilder b = new SuggestionsBuilder(in, start);
        if (pre != null && (pre.getReader().canRead() || pre.getContext().getNodes().isEmpty())) return b.buildFuture();
        CommandContextBuilder<S> c = pre == null ? new CommandContextBuilder<>(src) : pre.getContext();
        CommandNode<S> node = pre == null ? root : c.getNodes().get(c.getNodes().size() - 1);
        CommandContext<S> ctx = c.build();
        for (CommandNode<S> child : node.getChildren())
            if (child.canUse(src)) try { child.listSuggestions(ctx, b); } catch (CommandSyntaxException ignored) {}
        return b.buildFuture();
    }
}
