// brigadier stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.function.*;

/**
 * A null type marks a literal; brigadier uses separate LiteralArgumentBuilder and
 * RequiredArgumentBuilder classes.
 */
public class ArgumentBuilder<S> {
  public final List<ArgumentBuilder<S>> children = new ArrayList<>();
  public final String name;
  public final ArgumentType<?> type;
  public Predicate<S> requirement = source -> true;
  public Command<S> command;
  public SuggestionProvider<S> suggestions;

  public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

  public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) { children.add(argument); return this; }

  public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

  public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

  public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) { suggestions = provider; return this; }
}
