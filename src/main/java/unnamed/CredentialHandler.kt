/*
 * Starts a Google ID-token request from the first option. A returned token becomes a
 * SignInResponse holding a CustomCredentialData of TYPE, with the token under ID_TOKEN_KEY, where
 * GoogleTokenParser reads it. Failures go through CallbackAdapter.
 */
package unnamed

import android.os.Bundle
import android.os.CancellationSignal
import com.google.android.gms.auth.GoogleSignInService
import java.util.concurrent.Executor

/**
 * The begin-sign-in controller: asks the Google sign-in service for an ID token and hands the credential, or the
 * mapped failure, to the callback on the executor, unless the request was cancelled.
 */
open class CredentialHandler(
    @JvmField val signal: CancellationSignal,
    private val executor: Executor,
    @JvmField val callback: ContinuationCallback
) {
    fun getExecutor(): Executor = executor

    fun beginSignIn(request: SignInRequest) {
        // Only the first option is used; an empty list throws IndexOutOfBoundsException.
        val option = request.options[0]
        GoogleSignInService.beginSignIn(option.serverClientId, option.nonce, { idToken ->
            if (!ApiUtils.isCanceled(signal)) {
                val data = Bundle()
                data.putString(GoogleTokenParser.ID_TOKEN_KEY, idToken)
                executor.execute { callback.onResult(SignInResponse(CustomCredentialData(GoogleTokenParser.TYPE, data))) }
            }
        }, CallbackAdapter(0, this, signal))
    }
}
