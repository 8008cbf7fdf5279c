/*
 * Singleton created at class initialization, holding one ModuleRegistry built over a new
 * RegistryModule.
 */
package unnamed;

public final class RegistryHolder  {
  public static final RegistryHolder INSTANCE;
  public final ModuleRegistry registry;

  public RegistryHolder() {
    this.registry = new ModuleRegistry(new RegistryModule());
  }

  static {
    INSTANCE = new RegistryHolder();
  }
}
