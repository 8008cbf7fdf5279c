package unnamed;

import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/** The sign-in-intent controller: its failures go to the callback as the begin-sign-in controller's do. */
public final class SignInHandler extends CredentialHandler {
  public SignInHandler(CancellationSignal signal, Executor executor, ContinuationCallback callback) {
    super(signal, executor, callback);
  }
}
