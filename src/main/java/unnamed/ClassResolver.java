/*
 * An interface with one method, so a lambda can serve as a resolver.
 */
package unnamed;

/** Resolves a class to another class, or null. */
public interface ClassResolver {
  Class resolve(Class cls);
}
