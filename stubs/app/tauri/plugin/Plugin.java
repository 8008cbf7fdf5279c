// Stand-in for the app runtime's plugin base class: a plugin is created for the activity that hosts the web view.
package app.tauri.plugin;

import android.app.Activity;

public abstract class Plugin {
  /**
   * The activity is ignored here, unlike the runtime's Plugin, which keeps it.
   */
  public Plugin(Activity activity) {}
}
