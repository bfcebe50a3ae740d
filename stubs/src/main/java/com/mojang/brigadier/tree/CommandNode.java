package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Brigadier's CommandNode; not the real library. */
// One class for the root, literal and argument nodes: a literal has type == null, the root has name == null.
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement == null || requirement.test(source);
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }

    // Merges a node with the same name and kind, as Brigadier does when a command is registered twice.
    public void addChild(CommandNode<S> node) {
        for (CommandNode<S> child : children) {
            if (child.name.equals(node.name) && child.isLiteral() == node.isLiteral()) {
                if (node.command != null) {
                    child.command = node.command;
                }
                for (CommandNode<S> grandchild : node.children) {
                    child.addChild(grandchild);
                }
                return;
            }
        }
        // Literals are tried before arguments.
        if (node.isLiteral()) {
            int i = 0;
            while (i < children.size() && children.get(i).isLiteral()) i++;
            children.add(i, node);
        } else {
            children.add(node);
        }
    }
}
