/*
 * A Runnable that casts owner and extra, then passes the activity to the owner's a.
 */
package unnamed

import android.app.Activity
import io.sentry.android.core.l2

/** Kind 23 shows the feedback form on the activity. */
class ActivityTask(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val extra: Any) : Runnable {
    override fun run() = (owner as l2).a(extra as Activity)
}
