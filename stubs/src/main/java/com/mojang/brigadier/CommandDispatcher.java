/*
 * Unlike Brigadier, which tries every child and keeps the best parse, execute takes the first
 * child that parses and has no redirects or forks. It reports a child whose requires fails with
 * its own message instead of quietly skipping it. It also throws the first argument error even
 * when several children failed.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier's CommandDispatcher; not the real library. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Walks the tree along the input: a literal matches a whole space-separated word, an argument
    // parses from the cursor; nodes whose requires fails are skipped. Runs the last node's command.
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw error("Expected whitespace to end one argument, but found trailing data", reader);
                }
                reader.skip();
            }
            int start = reader.getCursor();
            int end = input.indexOf(' ', start);
            String word = input.substring(start, end < 0 ? input.length() : end);
            CommandNode<S> next = null;
            CommandSyntaxException argumentError = null;
            boolean forbidden = false;
            for (CommandNode<S> child : node.getChildren()) {
                reader.setCursor(start);
                if (child.isLiteral()) {
                    if (!word.equals(child.getName())) continue;
                    if (!child.canUse(source)) {
                        forbidden = true;
                        continue;
                    }
                    reader.setCursor(start + word.length());
                    next = child;
                    break;
                }
                if (!child.canUse(source)) {
                    forbidden = true;
                    continue;
                }
                try {
                    Object value = child.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw error("Expected whitespace to end one argument, but found trailing data", reader);
                    }
                    arguments.put(child.getName(), value);
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    if (argumentError == null) argumentError = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                if (argumentError != null) throw argumentError;
                if (forbidden) throw error("Unknown or incomplete command (requirement not met for '" + word + "')", reader);
                throw error((node == root ? "Unknown command '" : "Incorrect argument for command '") + word + "'", reader);
            }
            node = next;
        }
        if (node == root || node.getCommand() == null) {
            throw error("Unknown or incomplete command", reader);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new CommandSyntaxException(new LiteralMessage(message), reader.getString(), reader.getCursor());
    }
}
