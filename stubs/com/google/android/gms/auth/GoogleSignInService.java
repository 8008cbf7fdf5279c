// Stand-in for the Google sign-in service of Play services. It holds the device's Google accounts (none unless a
// run or a test adds one). With an account it answers, on the main thread, an unsigned ID token that it builds
// from the request: the client id as audience, the nonce and the account. With none it fails with an
// ApiFailureException. No network is used.
package com.google.android.gms.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiFailureException;
import unnamed.SignInCallback;

public final class GoogleSignInService {
  /** Whether Play services are on the device. */
  public static boolean available = true;
  public static final List<String> accounts = new ArrayList<>();
  /** The account signed in, or null. */
  public static String signedIn;

  public static void beginSignIn(String serverClientId, String nonce, Consumer<String> onToken, SignInCallback onFailure) {
    Handler main = new Handler(Looper.getMainLooper());
    if (accounts.isEmpty()) {
      ApiFailureException error = new ApiFailureException(new ApiFailureException.Status(16, "No Google account on this device"));
      main.post(() -> onFailure.onFailure(error));
      return;
    }
    String account = accounts.get(0);
    String token;
    try {
      JSONObject payload = new JSONObject()
          .put("iss", "https://accounts.google.com")
          .put("aud", serverClientId)
          .put("sub", account)
          .put("email", account)
          .put("nonce", nonce);
      // Google-issued ID tokens carry a signature, while this token declares alg none and ends
      // with an empty signature part.
      token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload.toString()) + ".";
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    signedIn = account;
    main.post(() -> onToken.accept(token));
  }

  private static String encode(String json) {
    return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }
}
