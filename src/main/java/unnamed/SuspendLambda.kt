/*
 * The base of each suspending block. Every resume runs invokeSuspend once more, and only a final
 * value or an exception goes up to the completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The base of a suspending block. invokeSuspend takes the result as a value or a failed result; when it returns
 * anything but COROUTINE_SUSPENDED, or throws, the outcome goes on to the completion.
 */
abstract class SuspendLambda(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    final override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failure is rewrapped as the raw failed-result object, the same form that
            // ResultChecks.throwOnFailure checks.
            invokeSuspend(result.exceptionOrNull()?.let(ResultChecks::failure) ?: result.getOrNull())
        } catch (e: Throwable) {
            return completion!!.resumeWith(Result.failure(e))
        }
        // COROUTINE_SUSPENDED means the block will be resumed later; passing it on would end the
        // completion too early.
        if (outcome !== COROUTINE_SUSPENDED) {
            completion!!.resumeWith(Result.success(outcome))
        }
    }
}
