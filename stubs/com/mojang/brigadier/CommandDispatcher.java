// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
  private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|\\S+");
  private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

  public void register(ArgumentBuilder<S> command) { root.then(command); }

  public int execute(String input, S source) throws CommandSyntaxException {
    CommandContext<S> context = new CommandContext<>(source);
    Command<S> command = parse(input, context).command;
    if (command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
    return command.run(context);
  }

  public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
    CommandContext<S> context = new CommandContext<>(source);
    SuggestionsBuilder builder = new SuggestionsBuilder(input, input.lastIndexOf(' ') + 1);
    for (ArgumentBuilder<S> child : parse(input.substring(0, input.lastIndexOf(' ') + 1), context).children) {
      if (!child.requirement.test(source)) continue;
      if (child.type == null && child.name.startsWith(builder.getRemaining())) builder.suggest(child.name);
      if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
    }
    return builder.buildFuture().join();
  }

  private ArgumentBuilder<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
    ArgumentBuilder<S> node = root;
    for (Matcher word = WORD.matcher(input); word.find(); ) {
      node = node.children.stream().filter(child -> child.requirement.test(context.getSource())
        && (child.type != null || child.name.equals(word.group()))).findFirst()
        .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command, see below for error"));
      if (node.type != null) {
        context.arguments().put(node.name, word.group(1) == null ? node.type.parse(word.group(), false) : node.type.parse(word.group(1), true));
      }
    }
    return node;
  }
}
