/*
 * Sets the pending flag before the launch, and ties the job to the activity's scope, so destroying
 * the activity cancels its requests.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import app.tauri.plugin.Invoke
import site.valdevio.auth.GoogleSignInArgs
import site.valdevio.auth.NativeAuthPlugin

/** Kind 3, on the UI thread: marks a sign-in pending and launches the sign-in job in the activity's scope. */
class UiRunnable(
    @JvmField val plugin: NativeAuthPlugin,
    @JvmField val invoke: Invoke,
    @JvmField val args: GoogleSignInArgs,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        plugin.signInPending = true
        // The activity must be a LifecycleOwner, or the cast throws ClassCastException.
        Coroutines.launch(LifecycleScopes.scopeOf(plugin.activity as LifecycleOwner), null, GoogleSignInJob(args, invoke, plugin, null), 3)
    }
}
