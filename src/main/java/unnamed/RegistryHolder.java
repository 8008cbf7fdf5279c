package unnamed;

public final class RegistryHolder  {
  public static final RegistryHolder INSTANCE;
  public final ModuleRegistry registry;

  public RegistryHolder() {
    RegistryModule module =
        new RegistryModule();
    this.registry = new ModuleRegistry(module);
  }

  static {
    // This is built once at class initialisation, and every caller shares this instance and its
    // registry.
    RegistryHolder registryHolder = new RegistryHolder();
    INSTANCE = registryHolder;
  }
}
