/*
 * A unit of database work whose result comes back to the caller as Object.
 */
package unnamed;

/** Works on an open database and returns what it read. */
public interface EventProcessorCallback {
  Object apply(Object db);
}
