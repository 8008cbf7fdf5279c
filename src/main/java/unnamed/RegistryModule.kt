package unnamed

/** The module a registry is built on. */
class RegistryModule
