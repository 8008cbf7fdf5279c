/*
 * Applied to SentryOptions; kind is kept, but it does not change what accept sets.
 */
package unnamed

import io.sentry.SentryOptions
import java.util.function.Consumer

/** Kind 16 configures error reporting for the sign-in plugin: debug output on. */
class ConfigCallback(@JvmField val kind: Int) : Consumer<SentryOptions> {
    override fun accept(options: SentryOptions) {
        options.debug = true
    }
}
