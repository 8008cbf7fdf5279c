package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;

import com.google.android.gms.auth.GoogleSignInService;

import java.util.concurrent.Executor;

/**
 * The begin-sign-in controller: asks the Google sign-in service for an ID token and hands the credential, or the
 * mapped failure, to the callback on the executor, unless the request was cancelled.
 */
public class CredentialHandler {
  public final CancellationSignal signal;
  public final Executor executor;
  public final ContinuationCallback callback;

  public CredentialHandler(CancellationSignal signal, Executor executor, ContinuationCallback callback) {
    this.signal = signal;
    this.executor = executor;
    this.callback = callback;
  }

  public Executor getExecutor() {
    return executor;
  }

  public void beginSignIn(SignInRequest request) {
    GoogleIdOption option = request.options.get(0);
    GoogleSignInService.beginSignIn(option.serverClientId, option.nonce, idToken -> {
      if (ApiUtils.isCanceled(signal)) {
        return;
      }
      Bundle data = new Bundle();
      data.putString(GoogleTokenParser.ID_TOKEN_KEY, idToken);
      executor.execute(() -> callback.onResult(new SignInResponse(new CustomCredentialData(GoogleTokenParser.TYPE, data))));
    }, new CallbackAdapter(0, this, signal));
  }
}
