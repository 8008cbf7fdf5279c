/*
 * Bridges the provider's callback-based clear call to a suspending caller through a
 * CancellableRequest. The parent is attached and the cancel handler registered before the provider
 * is called, so a scope destroyed during the call cancels the signal. When no provider is
 * available, the error is delivered at once and awaitResult throws it.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import kotlin.coroutines.Continuation;

/** Asks the credential provider to clear the signed-in state. */
public final class CredentialClient {
  public final Context context;

  public CredentialClient(Context context) {
    this.context = context;
  }

  /** Returns the result, throws the failure, or returns COROUTINE_SUSPENDED and resumes the continuation later. */
  public static Object clearCredentials(CredentialClient client, ClearStateRequest request, Continuation<Object> continuation) {
    CancellableRequest cancellable = new CancellableRequest(CoroutineSupport.intercepted(continuation));
    cancellable.attachParent();
    CancellationSignal cancellationSignal = new CancellationSignal();
    cancellable.invokeOnCancel(new SignalCancelHandler(cancellationSignal, 1));
    ContinuationCallback callback = new ContinuationCallback(4, cancellable);
    CredentialProviderPlayServicesImpl provider = ProviderFactory.findProvider(new ProviderFactory(client.context, 0), request);
    if (provider != null) {
      // InlineExecutor runs the callback on the provider's thread; the intercepted continuation
      // still moves the resume to the main thread.
      provider.onClearCredential(request, cancellationSignal, new InlineExecutor(), callback);
    } else {
      callback.onError(new ProviderConfigException("clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
    }
    return cancellable.awaitResult();
  }
}
