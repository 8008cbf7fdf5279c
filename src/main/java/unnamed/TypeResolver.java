/*
 * Maps a Class to a ResolvedType and reports whether a class is registered.
 */
package unnamed;

public interface TypeResolver {
  ResolvedType resolve(Class cls);

  boolean isRegistered(Class cls);
}
