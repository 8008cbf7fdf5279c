/*
 * Finds the Play-services credential provider. findProvider uses neither the factory nor the
 * request: it builds a provider and returns it only when the provider reports itself available, so
 * callers must handle null.
 */
package unnamed

import android.content.Context
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

/** Finds the credential provider for a request. */
class ProviderFactory(@JvmField val context: Context, @JvmField val kind: Int) {
    companion object {
        /** The Play-services provider, or null where it is not available on the device. */
        @JvmStatic
        fun findProvider(factory: ProviderFactory, request: Any): CredentialProviderPlayServicesImpl? =
            CredentialProviderPlayServicesImpl().takeIf { it.isAvailableOnDevice() }
    }
}
