// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
  private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|\\S+");
  private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
  private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

  public void register(ArgumentBuilder<S> command) { root.then(command); }

  public int execute(String input, S source) throws CommandSyntaxException {
    CommandContext<S> context = new CommandContext<>(source);
    ArgumentBuilder<S> node = root;
    for (Matcher word = WORD.matcher(input); word.find(); ) {
      node = node.children.stream().filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word.group())))
        .findFirst().orElseThrow(() -> new CommandSyntaxException(UNKNOWN));
      if (node.type != null) {
        context.arguments().put(node.name, word.group(1) == null ? node.type.parse(word.group(), false) : node.type.parse(word.group(1), true));
      }
    }
    if (node.command == null) throw new CommandSyntaxException(UNKNOWN);
    return node.command.run(context);
  }
}
