// NeoForge stand-in.
package net.neoforged.neoforge.common;

public final class NeoForge {
  /**
   * Assigned by the console Main; final in NeoForge.
   */
  public static net.neoforged.bus.api.IEventBus EVENT_BUS;

}
