// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
    private static final Pattern WORD = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|'((?:[^'\\\\]|\\\\.)*)'|\\S+");
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = parse(input, context).command;
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return command.run(context);
    }

    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, input.lastIndexOf(' ') + 1);
        for (ArgumentBuilder<S, ?> child : parse(input.substring(0, input.lastIndexOf(' ') + 1), context).children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null && child.name.startsWith(builder.getRemaining())) builder.suggest(child.name);
            if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
        }
        return builder.buildFuture().join().getList();
    }

    private ArgumentBuilder<S, ?> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (Matcher word = WORD.matcher(input); word.find(); ) {
            node = child(node, word, context);
        }
        return node;
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, Matcher word, CommandContext<S> context) throws CommandSyntaxException {
        String quoted = word.group(1) != null ? word.group(1) : word.group(2);
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (!child.requirement.test(context.getSource())) continue;
            if (child.type == null && child.name.equals(word.group())) return child;
            if (child.type != null) {
                context.arguments().put(child.name, quoted == null ? child.type.parse(word.group(), false) : child.type.parse(quoted.replaceAll("\\\\(.)", "$1"), true));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
    }
}
