// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * withNode also takes the node's command, which Brigadier leaves to a separate withCommand call.
 */
public class CommandContextBuilder<S> {
    private final S source;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final List<CommandNode<S>> nodes = new ArrayList<>();
    private Command<S> command;
    public CommandContextBuilder(S source) { this.source = source; }
    public S getSource() { return source; }
    public List<CommandNode<S>> getNodes() { return nodes; }
    public CommandContextBuilder<S> withArgument(String name, Object value) { arguments.put(name, value); return this; }
    public CommandContextBuilder<S> withNode(CommandNode<S> node) { nodes.add(node); command = node.getCommand(); return this; }
    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> c = new CommandContextBuilder<>(source);
        c.arguments.putAll(arguments); c.nodes.addAll(nodes); c.command = command;
        return c;
    }
    public CommandContext<S> build() { return new CommandContext<>(source, new LinkedHashMap<>(arguments), command); }
}
