package unnamed;

import androidx.lifecycle.LifecycleOwner;

import app.tauri.plugin.Invoke;

import site.valdevio.auth.GoogleSignInArgs;
import site.valdevio.auth.NativeAuthPlugin;

/** Kind 3, on the UI thread: marks a sign-in pending and launches the sign-in job in the activity's scope. */
public final class UiRunnable implements Runnable {
  public final NativeAuthPlugin plugin;
  public final Invoke invoke;
  public final GoogleSignInArgs args;
  public final int kind;

  public UiRunnable(NativeAuthPlugin plugin, Invoke invoke, GoogleSignInArgs args, int kind) {
    this.plugin = plugin;
    this.invoke = invoke;
    this.args = args;
    this.kind = kind;
  }

  @Override
  public void run() {
    plugin.signInPending = true;
    Coroutines.launch(
        LifecycleScopes.scopeOf((LifecycleOwner) plugin.activity),
        null,
        new GoogleSignInJob(args, invoke, plugin, null),
        3);
  }
}
