/*
 * Builds a one-option Google ID request from the plugin arguments and runs CredentialCoroutine in
 * mode 0 to await the response. It always answers the Invoke by resolving, never by rejecting. The
 * JSObject carries idToken, cancelled, or an error code. The plugin's signInPending flag is
 * cleared only once the job finishes or throws, not when it suspends.
 */
package unnamed

import android.util.Log
import app.tauri.plugin.Invoke
import app.tauri.plugin.JSObject
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.TimeoutCancellationException
import site.valdevio.auth.GoogleSignInArgs
import site.valdevio.auth.NativeAuthPlugin

/**
 * Requests a Google ID token and answers the [Invoke] with the token,
 * a cancellation or an error; clears the plugin's pending flag when done.
 */
class GoogleSignInJob(
    @JvmField val args: GoogleSignInArgs,
    @JvmField val invoke: Invoke,
    @JvmField val plugin: NativeAuthPlugin,
    continuation: Continuation<Any?>?
) : SuspendLambda(continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 before the request and 1 after the suspension point. Any other value is treated as a
     * resume before invoke.
     */
    @JvmField
    var label = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as Continuation<Any?>, scope) as GoogleSignInJob).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return GoogleSignInJob(this.args, this.invoke, this.plugin, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        val state = this.label
        if (state != 0 && state != 1) {
            io.sentry.e.j("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (state == 0) {
            // A failure passed in before starting escapes every catch except the outer one, which
            // still clears signInPending before rethrowing.
            ResultChecks.throwOnFailure(outcome)
        }
        try {
            try {
                if (state == 0) {
                    val serverClientId = this.args.serverClientId
                    val nonce = this.args.nonce
                    val idOption = GoogleIdOption(serverClientId, nonce)
                    val options = ArrayList<GoogleIdOption>()
                    options.add(idOption)
                    val request = SignInRequest(ListUtils.toList(options))
                    Log.i("ValdeVioAuth", "Requesting Google credential")
                    io.sentry.w4.b().p().d("credential")
                    val credentialCoroutine = CredentialCoroutine(this.plugin, request, null, 0)
                    this.label = 1
                    // This job is passed as the continuation, so a suspended request later
                    // re-enters invokeSuspend with label 1 and the response or failure as the
                    // result.
                    outcome = CoroutineScopes.runScoped(credentialCoroutine, this)
                    if (outcome === suspended) {
                        // Returning the marker leaves signInPending set while the request is still
                        // in flight.
                        return suspended
                    }
                } else {
                    // A failed request is rethrown here, so it reaches the catch clauses below
                    // just like a synchronous failure.
                    ResultChecks.throwOnFailure(outcome)
                }
                val response = outcome as SignInResponse
                Log.i("ValdeVioAuth", "Google credential returned")
                io.sentry.w4.b().p().d("credential_returned")
                val credential = response.credential
                // Only a CustomCredentialData of exactly this type is parsed. Any other credential
                // resolves with error invalidCredential.
                if (credential is CustomCredentialData && credential.type.equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                    val token = GoogleTokenParser.parse(credential.data)
                    val tokenResult = JSObject()
                    tokenResult.put("idToken", token.idToken)
                    this.invoke.resolve(tokenResult)
                } else {
                    val invalidResult = JSObject()
                    invalidResult.put("error", "invalidCredential")
                    this.invoke.resolve(invalidResult)
                }
            } catch (e: CanceledCredentialException) {
                Log.i("ValdeVioAuth", "Google sign-in cancelled")
                val cancelledResult = JSObject()
                cancelledResult.put("cancelled", true)
                this.invoke.resolve(cancelledResult)
            } catch (e: TimeoutCancellationException) {
                Log.w("ValdeVioAuth", "Google sign-in timed out")
                // A timeout is reported under a fixed name. Other failures are reported by their
                // simple class name, for example IllegalStateException.
                CoroutineSupport.reportFailure("TimeoutCancellationException")
                val timeoutResult = JSObject()
                timeoutResult.put("error", "timeout")
                this.invoke.resolve(timeoutResult)
            } catch (e: Exception) {
                Log.w("ValdeVioAuth", "Google sign-in failed: " + e.javaClass.simpleName)
                CoroutineSupport.reportFailure(e.javaClass.simpleName)
                val failedResult = JSObject()
                failedResult.put("error", "authorizationFailed")
                this.invoke.resolve(failedResult)
            }
        } catch (e: Throwable) {
            this.plugin.signInPending = false
            throw e
        }
        // This is reached once per finished run, after exactly one resolve on the Invoke.
        this.plugin.signInPending = false
        return Unit
    }
}
