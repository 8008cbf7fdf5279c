/*
 * Tauri plugin offering two commands, bound to the activity it is constructed with. googleSignIn
 * parses GoogleSignInArgs and checks the nonce and server client ID against fixed patterns. If
 * both pass, it hands the work to the UI thread; otherwise it resolves with an
 * invalidConfiguration error. googleSignOut launches a CredentialCoroutine in the activity's
 * lifecycle scope and returns at once.
 */
package site.valdevio.auth;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import io.sentry.android.core.a2;
import io.sentry.android.core.v;
import io.sentry.w4;

import java.util.regex.Pattern;

import unnamed.ConfigCallback;
import unnamed.Coroutines;
import unnamed.CredentialCoroutine;
import unnamed.LazyInitializer;
import unnamed.LazyValue;
import unnamed.LifecycleScopes;
import unnamed.UiRunnable;

/** @description: 原生认证插件，负责 Google 登录与登出。 */
@TauriPlugin
public final class NativeAuthPlugin extends Plugin {
  public final Activity activity;
  public final LazyValue handler;
  public boolean signInPending;

  public NativeAuthPlugin(Activity activity) {
    super(activity);
    activity.getClass();
    this.activity = activity;
    a2.b(activity, new v(3), new ConfigCallback(16));
    this.handler = new LazyValue(new LazyInitializer(0, this));
  }

  @Command
  public final void googleSignIn(Invoke invoke) {
    invoke.getClass();
    Log.i("ValdeVioAuth", "Google sign-in invoked");
    // matches() requires the whole nonce to be 16 to 128 letters, digits, underscores or hyphens,
    // so the default empty nonce or a 15-character one fails.
    Pattern noncePattern = Pattern.compile("[A-Za-z0-9_-]{16,128}");
    w4.b().p().d("start");
    GoogleSignInArgs args = (GoogleSignInArgs) invoke.parseArgs(GoogleSignInArgs.class);
    String nonce = args.getNonce();
    nonce.getClass();
    if (noncePattern.matcher(nonce).matches()) {
      // Accepts, for example, abc-123.apps.googleusercontent.com, but rejects a bare abc-123 or an
      // ID such as a.b.apps.googleusercontent.com, which has a dot before the suffix.
      Pattern clientIdPattern = Pattern.compile("[A-Za-z0-9_-]+\\.apps\\.googleusercontent\\.com");
      String serverClientId = args.getServerClientId();
      serverClientId.getClass();
      if (clientIdPattern.matcher(serverClientId).matches()) {
        // On this path the method returns without resolving the invoke itself.
        this.activity.runOnUiThread(new UiRunnable(this, invoke, args, 3));
        return;
      }
    }
    // Reached when either check fails. The invoke is resolved, not rejected, so the caller gets a
    // normal result that carries the error field.
    invoke.resolve(
        new JSObject()
            .put("error", "invalidConfiguration"));
  }

  @Command
  public final void googleSignOut(Invoke invoke) {
    invoke.getClass();
    // The cast throws ClassCastException unless the activity is a LifecycleOwner. Sign-out runs in
    // that activity's lifecycle scope.
    LifecycleOwner owner = (LifecycleOwner) this.activity;
    Coroutines.launch(
        LifecycleScopes.scopeOf(owner),
        null,
        new CredentialCoroutine(this, invoke, null, 1),
        3);
  }
}
