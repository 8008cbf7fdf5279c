/*
 * Runs one of two suspendable credential jobs for the plugin, chosen by mode. Mode 0 sends a
 * sign-in request to a provider, and the provider's callback completes a cancellable waiter. Mode
 * 1 waits for the client's credential state to be cleared and then settles the Invoke. Each
 * instance is created with a null continuation. The invoke method copies it through create onto
 * the real continuation and starts it with invokeSuspend.
 */
package unnamed

import android.content.MutableContextWrapper
import android.os.CancellationSignal
import app.tauri.plugin.Invoke
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import site.valdevio.auth.NativeAuthPlugin

/**
 * Mode 0 requests a credential for the [SignInRequest] held in [arg];
 * mode 1 clears the stored credential state and answers the [Invoke] held in [arg].
 */
class CredentialCoroutine(
    @JvmField val plugin: NativeAuthPlugin,
    @JvmField val arg: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val mode: Int
) : SuspendLambda(continuation), Function2<Any?, Any?, Any?> {

    /**
     * This is the resume point. It is set to 1 before any call that may suspend, so the next
     * invokeSuspend only checks the delivered result.
     */
    @JvmField
    var label = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as Continuation<Any?>, scope) as CredentialCoroutine).invokeSuspend(Unit)
    }

    /**
     * The value argument is ignored. Casting arg to the type its mode expects makes a mismatch
     * fail here, before any work starts.
     */
    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (this.mode) {
            0 -> return CredentialCoroutine(this.plugin, this.arg as SignInRequest, continuation, 0)
            else -> return CredentialCoroutine(this.plugin, this.arg as Invoke, continuation, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        when (this.mode) {
            0 -> {
                val state = this.label
                if (state == 0) {
                    ResultChecks.throwOnFailure(outcome)
                    // resolves the lazily created client
                    this.plugin.handler.value as CredentialClient
                    val contextWrapper = MutableContextWrapper(this.plugin.activity)
                    val request = this.arg as SignInRequest
                    this.label = 1
                    // Wraps this coroutine's intercepted continuation, so completing the waiter
                    // resumes this coroutine through its dispatcher.
                    val cancellable = CancellableRequest(CoroutineSupport.intercepted(this))
                    val parentHandle = cancellable.attachParent()
                    if (parentHandle != null && cancellable.currentState() !is IncompleteState) {
                        // already completed: release the parent handle right away
                        parentHandle.dispose()
                        UnsafeHolder.unsafe.putObjectVolatile(cancellable, CancellableRequest.parentHandleOffset, EmptyHandle.instance)
                    }
                    val cancellationSignal = CancellationSignal()
                    // Cancelling the coroutine reaches the same CancellationSignal that is handed
                    // to the provider, which ties the two lifetimes together.
                    cancellable.invokeOnCancel(SignalCancelHandler(cancellationSignal, 1))
                    val callback = ContinuationCallback(4, cancellable)
                    val executor = InlineExecutor()
                    val provider = ProviderFactory.findProvider(ProviderFactory(contextWrapper, 0), request)
                    // Without a provider, the callback is failed with a configuration error, so
                    // the waiter completes with an exception instead of waiting forever.
                    if (provider != null) {
                        provider.onGetCredential(contextWrapper, request, cancellationSignal, executor, callback)
                    } else {
                        callback.onError(ProviderConfigException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
                    }
                    // This yields either the response or the suspension marker. Because label is
                    // already 1, a later resume takes the state 1 branch.
                    outcome = cancellable.awaitResult()
                } else if (state == 1) {
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    io.sentry.e.j("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
                return outcome
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val invoke = this.arg as Invoke
                val state = this.label
                if (state != 0 && state != 1) {
                    io.sentry.e.j("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    // A failure passed in before the first step is rethrown outside the try, so it
                    // propagates instead of rejecting the Invoke.
                    ResultChecks.throwOnFailure(outcome)
                }
                try {
                    if (state == 0) {
                        val client = this.plugin.handler.value as CredentialClient
                        val clearRequest = ClearStateRequest()
                        this.label = 1
                        // If clearing suspends, this run ends and the coroutine later resumes with
                        // label 1. If clearing finishes at once, control falls through to resolve.
                        if (CredentialClient.clearCredentials(client, clearRequest, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // A failed clear arrives as the resumed result and is rethrown inside the
                        // try, so it becomes the reject below.
                        ResultChecks.throwOnFailure(outcome)
                    }
                } catch (e: Exception) {
                    invoke.reject("Google credential state could not be cleared")
                    return Unit
                }
                // Resolve has its own try, so an exception thrown by resolve still ends in a
                // reject with the same message.
                try {
                    invoke.resolve()
                } catch (e: Exception) {
                    invoke.reject("Google credential state could not be cleared")
                }
                return Unit
            }
        }
    }
}
