package unnamed

/** Hands a sign-in-intent failure to the handler's callback. */
class SignInResultTask(handler: SignInHandler, exception: CredentialException, kind: Int) :
    CredentialResultTask(handler, exception, kind)
