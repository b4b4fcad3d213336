// Minecraft stand-in.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String text, Object[] args) {
  private static final Map<?, ?> LANGUAGE = new com.google.gson.Gson().fromJson(
    new java.io.InputStreamReader(Component.class.getResourceAsStream("/assets/eventmaker/lang/en_us.json")), Map.class);

  public static Component literal(String text) { return new Component(text, null); }
  public static Component translatable(String key, Object... args) { return new Component(key, args); }

  public String getString() {
    if (args == null) return text;
    // Uses String.format on the en_us text or the key; Minecraft parses %s slots itself.
    return String.format((String) Objects.requireNonNullElse(LANGUAGE.get(text), text), Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
  }
}
