// Stand-in for the app runtime's plugin manager: keeps the registered activities, the current one and the
// plugins loaded by name, and runs a command of a loaded plugin as the native side does.
package app.tauri.plugin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CompatActivity;

public final class PluginManager {
  /** The manager. */
  public static final PluginManager a = new PluginManager();
  /** Registered activities, in the order they registered. */
  public static final LinkedHashMap b = new LinkedHashMap();
  /** The current activity. */
  public static CompatActivity c;
  /** Loaded plugins by name. */
  public static final Map<String, PluginHandle> d = new HashMap<>();

  /** Registers the activity and makes it current. */
  public static void b(CompatActivity activity) {
    b.put(activity, activity);
    c = activity;
  }

  public void load(String name, Plugin plugin) {
    d.put(name, new PluginHandle(plugin));
  }

  public void runCommand(String pluginName, String command, Invoke invoke) {
    PluginHandle handle = d.get(pluginName);
    if (handle == null) {
      invoke.reject("Plugin " + pluginName + " not initialized");
      return;
    }
    handle.invoke(command, invoke);
  }

  /** Implemented by the callbacks that a permission request answers. */
  public interface RequestPermissionsCallback {}
}
