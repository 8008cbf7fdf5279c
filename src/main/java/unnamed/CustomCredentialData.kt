/*
 * A credential type string with its data Bundle, as CredentialHandler builds it.
 */
package unnamed

import android.os.Bundle

class CustomCredentialData(@JvmField val type: String, @JvmField val data: Bundle)
