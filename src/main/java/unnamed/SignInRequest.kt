/*
 * The Google ID options of a sign-in; CredentialHandler reads only the first.
 */
package unnamed

class SignInRequest(@JvmField val options: List<GoogleIdOption>)
