// Stand-in for Brigadier's CommandDispatcher, its nodes and CommandContext.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", null);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String input, S source) {
        Context<S> context = new Context<>(source, new HashMap<>());
        Node<S> node = root;
        // Splits on single spaces only, so Brigadier's quoted and greedy strings can't be given.
        for (String word : input.split(" ")) {
            // The first fitting child wins, and an argument fits any word; Brigadier prefers a
            // matching literal.
            node = node.children.stream().filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
                    .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown command: " + input));
            if (node.type != null) context.arguments.put(node.name, node.type.apply(word));
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.applyAsInt(context);
    }

    public record Context<S>(S getSource, Map<String, Object> arguments) {}

    public static class Node<S> {
        final String name;
        // Parses an argument; null on a literal.
        final Function<String, ?> type;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        ToIntFunction<Context<S>> command;

        public Node(String name, Function<String, ?> type) { this.name = name; this.type = type; }
        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Node<S> then(Node<S> child) { children.add(child); return this; }
        public Node<S> executes(ToIntFunction<Context<S>> command) { this.command = command; return this; }
    }
}
