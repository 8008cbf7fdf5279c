/*
 * A Runnable, so a failure can be posted to an executor; run resumes the pending request with the
 * error.
 */
package unnamed

/** Hands a credential failure to the handler's callback. */
open class CredentialResultTask(
    @JvmField val handler: CredentialHandler,
    @JvmField val exception: CredentialException,
    @JvmField val kind: Int
) : Runnable {
    override fun run() = handler.callback.onError(exception)
}
