// brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
  private static final Pattern WORD = Pattern.compile("\"((?:\\\\.|[^\\\\\"])*)\"|\\S+");
  private static final String UNKNOWN = "Unknown or incomplete command";
  private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

  public void register(ArgumentBuilder<S> command) { root.then(command); }

  public int execute(String input, S source) throws CommandSyntaxException {
    CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
    Command<S> command = parse(input, context).command;
    if (command == null) throw new CommandSyntaxException(UNKNOWN);
    return command.run(context);
  }

  /**
   * Returns a plain sorted list, filtered by the last typed word; brigadier returns a
   * CompletableFuture of Suggestions.
   */
  public List<String> getCompletionSuggestions(String input, S source) {
    CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
    int start = input.lastIndexOf(' ') + 1;
    String typed = input.substring(start);
    SuggestionsBuilder builder = new SuggestionsBuilder(new ArrayList<>());
    try {
      for (ArgumentBuilder<S> child : parse(input.substring(0, start), context).children) {
        if (child.type == null) builder.list().add(child.name);
        else if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
      }
    } catch (CommandSyntaxException ignored) {
    }
    return builder.list().stream().filter(text -> text.startsWith(typed)).sorted().toList();
  }

  private ArgumentBuilder<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
    ArgumentBuilder<S> node = root;
    for (Matcher word = WORD.matcher(input); word.find(); ) {
      // Takes the first fitting child and never backtracks, and any argument node accepts any
      // word; brigadier tries every branch.
      node = node.children.stream().filter(child -> child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(word.group())))
        .findFirst().orElseThrow(() -> new CommandSyntaxException(UNKNOWN));
      if (node.type != null) {
        context.arguments().put(node.name, word.group(1) == null ? node.type.parse(word.group(), false) : node.type.parse(word.group(1).replaceAll("\\\\(.)", "$1"), true));
      }
    }
    return node;
  }
}
