// Stand-in for the Play-services credential provider: it gets a Google ID token credential through
// CredentialHandler and, on sign-out, clears the sign-in service's signed-in state.
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import com.google.android.gms.auth.GoogleSignInService
import java.util.concurrent.Executor
import unnamed.ApiUtils
import unnamed.ClearStateRequest
import unnamed.ContinuationCallback
import unnamed.CredentialHandler
import unnamed.SignInRequest

class CredentialProviderPlayServicesImpl {
    fun isAvailableOnDevice(): Boolean = GoogleSignInService.available

    fun onGetCredential(context: Context, request: SignInRequest, signal: CancellationSignal, executor: Executor, callback: ContinuationCallback) {
        if (ApiUtils.isCanceled(signal)) return
        CredentialHandler(signal, executor, callback).beginSignIn(request)
    }

    fun onClearCredential(request: ClearStateRequest, signal: CancellationSignal, executor: Executor, callback: ContinuationCallback) {
        if (ApiUtils.isCanceled(signal)) return
        // Clears a static field and always succeeds; the library signs out via Play services,
        // which can fail.
        GoogleSignInService.signedIn = null
        executor.execute { callback.onResult(null) }
    }
}
