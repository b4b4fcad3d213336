// Stand-in for NeoForge's FMLEnvironment.
package net.neoforged.fml.loading;

public final class FMLEnvironment {
  public static final net.neoforged.api.distmarker.Dist dist = net.neoforged.api.distmarker.Dist.CLIENT;

  private FMLEnvironment() {}
}
