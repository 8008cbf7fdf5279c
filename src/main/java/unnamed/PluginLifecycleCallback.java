/*
 * A task with no arguments whose result comes back as Object.
 */
package unnamed;

/** A unit of work that runs on its own. */
public interface PluginLifecycleCallback {
  Object execute();
}
