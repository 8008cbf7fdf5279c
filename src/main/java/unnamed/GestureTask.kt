/*
 * Receives the scope's current transaction in c. A non-null transaction is left as it is, so an
 * existing transaction is never replaced.
 */
package unnamed

import io.sentry.android.core.internal.gestures.g
import io.sentry.i4
import io.sentry.j1
import io.sentry.v1

/** Kind 9 makes the gesture's span the scope's transaction when the scope holds none. */
class GestureTask(@JvmField val owner: g, @JvmField val scope: j1, @JvmField val span: v1, @JvmField val kind: Int) : i4 {
    override fun c(transaction: v1?) {
        if (transaction == null) scope.transaction = span
    }
}
