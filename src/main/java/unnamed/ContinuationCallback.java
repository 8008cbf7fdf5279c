package unnamed;

/** The credential callback: a result or an error resumes the request. */
public final class ContinuationCallback {
  public final int kind;
  public final CancellableRequest request;

  public ContinuationCallback(int kind, CancellableRequest request) {
    this.kind = kind;
    this.request = request;
  }

  public void onResult(Object result) {
    request.resume(result);
  }

  public void onError(CredentialException e) {
    request.resume(new ResultChecks.Failure(e));
  }
}
