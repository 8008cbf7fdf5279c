package unnamed;

/**
 * The base of a suspending block. When invokeSuspend returns anything but COROUTINE_SUSPENDED, or throws, the
 * outcome goes on to the completion.
 */
public abstract class gk0 implements gg {
  private final gg completion;

  public gk0(gg completion) {
    this.completion = completion;
  }

  public abstract gg create(gg completion, Object value);

  public abstract Object invokeSuspend(Object result);

  @Override
  public LifecycleScopes getContext() {
    return completion.getContext();
  }

  @Override
  public final void resumeWith(Object result) {
    Object outcome;
    try {
      outcome = invokeSuspend(result);
    } catch (Throwable e) {
      outcome = new ResultChecks.Failure(e);
    }
    if (outcome != SuspendState.COROUTINE_SUSPENDED) {
      completion.resumeWith(outcome);
    }
  }
}
