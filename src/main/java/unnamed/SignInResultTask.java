package unnamed;

/** Hands a sign-in-intent failure to the handler's callback. */
public final class SignInResultTask extends CredentialResultTask {
  public SignInResultTask(SignInHandler handler, CredentialException exception, int kind) {
    super(handler, exception, kind);
  }
}
