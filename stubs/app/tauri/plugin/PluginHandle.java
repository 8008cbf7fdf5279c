// Stand-in for the app runtime's loaded plugin: finds the plugin's @Command methods and runs them by name.
package app.tauri.plugin;

import app.tauri.annotation.Command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class PluginHandle {
  public final Plugin plugin;
  private final Map<String, Method> commands = new HashMap<>();

  public PluginHandle(Plugin plugin) {
    this.plugin = plugin;
    for (Method method : plugin.getClass().getMethods()) {
      if (method.isAnnotationPresent(Command.class)) {
        commands.put(method.getName(), method);
      }
    }
  }

  public void invoke(String command, Invoke invoke) {
    Method method = commands.get(command);
    if (method == null) {
      invoke.reject("No command " + command + " found for plugin " + plugin.getClass().getName());
      return;
    }
    try {
      method.invoke(plugin, invoke);
    } catch (InvocationTargetException e) {
      invoke.reject(String.valueOf(e.getCause().getMessage()));
    } catch (IllegalAccessException e) {
      invoke.reject(e.getMessage());
    }
  }
}
