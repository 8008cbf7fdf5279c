package unnamed

/** The registry built on a module. */
class ModuleRegistry(@JvmField val module: RegistryModule)
