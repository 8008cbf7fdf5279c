package unnamed;

public enum SuspendState {
  /** Returned by a block that waits to be resumed. */
  COROUTINE_SUSPENDED
}
