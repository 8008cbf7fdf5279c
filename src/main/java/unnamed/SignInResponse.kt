/*
 * A successful sign-in result that wraps the credential, such as a CustomCredentialData.
 */
package unnamed

class SignInResponse(@JvmField val credential: Any)
