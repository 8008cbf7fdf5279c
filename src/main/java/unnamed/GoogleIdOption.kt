package unnamed

/** Asks for a Google ID token for the server client id, bound to the nonce. */
class GoogleIdOption(@JvmField val serverClientId: String, @JvmField val nonce: String)
