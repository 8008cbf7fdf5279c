package unnamed

/** A type that a TypeResolver resolves a class to. */
class ResolvedType
