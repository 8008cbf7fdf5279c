package unnamed;

/**
 * A continuation: resumed with a value, or with a ResultChecks.Failure that carries an exception.
 */
public interface gg {
  void resumeWith(Object result);

  /** The scope the coroutine runs in. */
  LifecycleScopes getContext();
}
