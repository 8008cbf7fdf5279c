/*
 * Reads the ID token back out of the Bundle that CredentialHandler fills. Both sides use
 * ID_TOKEN_KEY, so they must agree on it.
 */
package unnamed

import android.os.Bundle

/** The Google ID token read from a credential's data. */
class GoogleTokenParser(@JvmField val idToken: String) {
    companion object {
        const val TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val ID_TOKEN_KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        /**
         * A Bundle without the key fails with IllegalArgumentException instead of giving a null
         * token.
         */
        @JvmStatic
        fun parse(data: Bundle): GoogleTokenParser =
            GoogleTokenParser(data.getString(ID_TOKEN_KEY) ?: throw IllegalArgumentException("No ID token in the credential data"))
    }
}
