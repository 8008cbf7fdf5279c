/*
 * A Function0 that builds a CredentialClient on the plugin's activity, for use as a lazy
 * initializer.
 */
package unnamed

import site.valdevio.auth.NativeAuthPlugin

/** Kind 0 creates the plugin's [CredentialClient]. */
class LazyInitializer(@JvmField val kind: Int, @JvmField val plugin: NativeAuthPlugin) : Function0<Any> {
    override fun invoke(): Any = CredentialClient(plugin.activity)
}
