/*
 * Forwards both outcomes to one CancellableRequest; only the first of result, error or
 * cancellation counts.
 */
package unnamed

/** The credential callback: a result or an error resumes the request. */
class ContinuationCallback(@JvmField val kind: Int, @JvmField val request: CancellableRequest) {
    fun onResult(result: Any?) = request.resume(result)

    fun onError(e: CredentialException) = request.resumeWithException(e)
}
