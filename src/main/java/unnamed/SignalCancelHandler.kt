/*
 * Registered through invokeOnCancel, so it runs after the request has already been resumed as
 * cancelled.
 */
package unnamed

import android.os.CancellationSignal

/** Cancels the signal handed to a provider when its request is cancelled. */
class SignalCancelHandler(@JvmField val signal: CancellationSignal, @JvmField val kind: Int) : Runnable {
    override fun run() = signal.cancel()
}
