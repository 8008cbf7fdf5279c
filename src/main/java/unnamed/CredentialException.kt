/*
 * Failures of a credential request. Each subclass names one cause, and callers can catch the open
 * base class to handle them all.
 */
package unnamed

/** A credential request failed. */
open class CredentialException(message: String?) : Exception(message)

/**
 * Created by CancellableRequest.cancel.
 */
class CanceledCredentialException(message: String?) : CredentialException(message)

class InterruptedCredentialException(message: String?) : CredentialException(message)

class NoCredentialException(message: String?) : CredentialException(message)

class GenericCredentialException(message: String?) : CredentialException(message)

/** No credential provider is available. */
class ProviderConfigException(message: String?) : CredentialException(message)
