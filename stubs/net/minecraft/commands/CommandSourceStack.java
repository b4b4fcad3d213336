// Minecraft stand-in.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getEntity, int permission, boolean silent) {
  public boolean hasPermission(int level) { return permission >= level; }
  public CommandSourceStack withPermission(int level) { return new CommandSourceStack(getServer, getEntity, level, silent); }
  public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(getServer, getEntity, permission, true); }
  /**
   * Shown here through sendFailure, and broadcastToAdmins is ignored; in Minecraft, that flag also
   * informs operators.
   */
  public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { sendFailure(message.get()); }

  public void sendFailure(Component message) {
    if (silent) return;
    if (getEntity == null) System.out.println(message.getString());
    else getEntity.sendSystemMessage(message);
  }
}
