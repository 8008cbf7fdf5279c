package unnamed;

/** Hands a credential failure to the handler's callback. */
public class CredentialResultTask implements Runnable {
  public final CredentialHandler handler;
  public final CredentialException exception;
  public final int kind;

  public CredentialResultTask(CredentialHandler handler, CredentialException exception, int kind) {
    this.handler = handler;
    this.exception = exception;
    this.kind = kind;
  }

  @Override
  public void run() {
    handler.callback.onError(exception);
  }
}
