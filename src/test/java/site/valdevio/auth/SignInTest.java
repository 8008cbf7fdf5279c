/*
 * Drives the native-auth plugin through PluginManager against a launched MainActivity.
 * GoogleSignInService's static fields set the accounts, availability and signed-in user that the
 * plugin sees. Answers arrive through the main looper, so send() leaves them pending and run()
 * drains the looper and joins them. The last test bypasses the plugin and feeds a failure straight
 * into CallbackAdapter to see which credential exception the request ends with.
 */
package site.valdevio.auth;

import static org.junit.Assert.*;

import android.os.CancellationSignal;
import android.util.Base64;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import com.google.android.gms.auth.GoogleSignInService;

import io.sentry.w4;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import site.valdevio.app.AppStartTest;
import site.valdevio.app.MainActivity;

import unnamed.ApiFailureException;
import unnamed.CallbackAdapter;
import unnamed.CancellableRequest;
import unnamed.ContinuationCallback;
import unnamed.CredentialHandler;
import unnamed.IncompleteState;
import unnamed.InlineExecutor;
import unnamed.InterruptedCredentialException;
import unnamed.LifecycleScopes;
import unnamed.NoCredentialException;
import unnamed.ResultChecks;
import unnamed.SignInHandler;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
  /**
   * This nonce is 22 characters long. The 15-character short-nonce-123 in the failure test gives
   * invalidConfiguration, so length is checked.
   */
  private static final String NONCE = "n0nce-0123456789abcdef";
  /**
   * Accepted as a server client id, unlike a.b.apps.googleusercontent.com in the failure test.
   */
  private static final String CLIENT = "abc-123.apps.googleusercontent.com";
  /**
   * Holds each answer as text: the resolved data, or the error after a "rejected: " prefix.
   */
  private final List<String> answers = new ArrayList<>();
  private ActivityController<MainActivity> controller;
  private NativeAuthPlugin plugin;

  @Before
  public void launch() {
    controller = AppStartTest.launch();
    plugin = new NativeAuthPlugin(controller.get());
    PluginManager.a.load("native-auth", plugin);
    // GoogleSignInService keeps static state, so every test starts with no accounts, the service
    // available and nobody signed in.
    GoogleSignInService.accounts.clear();
    GoogleSignInService.available = true;
    GoogleSignInService.signedIn = null;
  }

  @After
  public void destroy() {
    // The cancellation test destroys the activity itself, so it is destroyed here only if it is
    // still alive.
    if (!controller.get().isDestroyed()) {
      controller.destroy();
    }
  }

  /**
   * Does not drain the looper, so the caller can inspect the plugin while the sign-in is still
   * pending.
   */
  private void send(String command, String args) {
    PluginManager.a.runCommand("native-auth", command, new Invoke(args,
        (data, error) -> answers.add(error == null ? data.toString() : "rejected: " + error)));
  }

  private String run(String command, String args) {
    answers.clear();
    send(command, args);
    ShadowLooper.idleMainLooper();
    // Several answers are joined with " | ", so an unexpected extra answer shows up in the
    // compared string.
    return String.join(" | ", answers);
  }

  private static String args(String nonce, String serverClientId) {
    return "{\"nonce\":\"" + nonce + "\",\"serverClientId\":\"" + serverClientId + "\"}";
  }

  @Test
  public void signInResolvesTheTokenBuiltForClientNonceAndAccount() throws Exception {
    GoogleSignInService.accounts.add("alice@example.com");
    send("googleSignIn", args(NONCE, CLIENT));
    // The sign-in stays pending until the main looper runs, and the flag clears once the answer
    // has been delivered.
    assertTrue(plugin.signInPending);
    ShadowLooper.idleMainLooper();
    assertFalse(plugin.signInPending);
    String token = new JSONObject(answers.get(0)).getString("idToken");
    // The ID token has the JWT layout: its second dot-separated part is URL-safe Base64 JSON that
    // holds the claims.
    JSONObject claims = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE)));
    assertEquals(CLIENT, claims.getString("aud"));
    assertEquals(NONCE, claims.getString("nonce"));
    assertEquals("alice@example.com", claims.getString("sub"));
    // The sign-in leaves exactly these three breadcrumbs, in this order, in the list read through
    // w4.b().p().
    assertEquals(List.of("start", "credential", "credential_returned"), w4.b().p().breadcrumbs);
  }

  @Test
  public void signOutClearsTheSignedInStateOrRejects() {
    GoogleSignInService.signedIn = "alice@example.com";
    // A successful sign-out resolves with an empty object and clears signedIn.
    assertEquals("{}", run("googleSignOut", "{}"));
    assertNull(GoogleSignInService.signedIn);
    GoogleSignInService.available = false;
    // When the service is unavailable, sign-out rejects. Sign-in failures below resolve with an
    // error field instead.
    assertEquals("rejected: Google credential state could not be cleared", run("googleSignOut", "{}"));
  }

  @Test
  public void signInFailuresResolveWithTheirError() {
    GoogleSignInService.accounts.add("alice@example.com");
    String invalid = "{\"error\":\"invalidConfiguration\"}";
    // Bad configuration resolves rather than rejects, with an error field, both for a short nonce
    // and for a malformed client id.
    assertEquals(invalid, run("googleSignIn", args("short-nonce-123", CLIENT)));
    assertEquals(invalid, run("googleSignIn", args(NONCE, "a.b.apps.googleusercontent.com")));
    assertNull(GoogleSignInService.signedIn);
    GoogleSignInService.accounts.clear();
    // With no accounts left the request answers authorizationFailed, and the NoCredentialException
    // is recorded as a breadcrumb.
    assertEquals("{\"error\":\"authorizationFailed\"}", run("googleSignIn", args(NONCE, CLIENT)));
    assertTrue(w4.b().p().breadcrumbs.contains("NoCredentialException"));
  }

  @Test
  public void destroyingTheActivityCancelsAWaitingSignIn() {
    GoogleSignInService.accounts.add("alice@example.com");
    send("googleSignIn", args(NONCE, CLIENT));
    // Destroying the activity before the looper runs resolves the sign-in with cancelled true
    // instead of a token, and clears signInPending.
    controller.pause().stop().destroy();
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("{\"cancelled\":true}"), answers);
    assertFalse(plugin.signInPending);
  }

  /** What the failure mapping hands to the handler's callback: the exception, or the still pending state. */
  private static Object failure(int kind, boolean cancelled, int code) {
    CancellableRequest request = new CancellableRequest(new LifecycleScopes());
    CancellationSignal signal = new CancellationSignal();
    if (cancelled) {
      // Cancelled before the failure arrives, so the mapping sees a cancelled signal.
      signal.cancel();
    }
    // The request holds no result until the callback completes it; currentState() below reads
    // whatever it holds at that point.
    ContinuationCallback callback = new ContinuationCallback(4, request);
    CredentialHandler handler = kind == 0
        ? new CredentialHandler(signal, new InlineExecutor(), callback)
        : new SignInHandler(signal, new InlineExecutor(), callback);
    new CallbackAdapter(kind, handler, signal).onFailure(new ApiFailureException(new ApiFailureException.Status(code, "failed")));
    Object state = request.currentState();
    try {
      // Throws the stored exception when the request ended in failure; a state that is still
      // pending passes through and is returned.
      ResultChecks.throwOnFailure(state);
      return state;
    } catch (Throwable e) {
      return e;
    }
  }

  @Test
  public void failuresMapToCredentialExceptionsUnlessCancelled() {
    // For kind 0, status code 7 maps to InterruptedCredentialException and 16 to
    // NoCredentialException; for kind 1, code 20 maps to InterruptedCredentialException.
    assertTrue(failure(0, false, 7) instanceof InterruptedCredentialException);
    assertTrue(failure(0, false, 16) instanceof NoCredentialException);
    assertTrue(failure(1, false, 20) instanceof InterruptedCredentialException);
    // With the signal already cancelled nothing completes the request, so it stays an
    // IncompleteState for either kind.
    assertTrue(failure(0, true, 7) instanceof IncompleteState);
    assertTrue(failure(1, true, 16) instanceof IncompleteState);
  }
}
