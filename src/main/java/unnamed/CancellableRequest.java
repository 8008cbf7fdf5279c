/*
 * Bridges a callback-style provider call to a suspending caller. The caller builds the request,
 * attaches the parent scope, registers cancel handlers, starts the call, and then returns
 * awaitResult. A result that arrives before awaitResult is only stored, and awaitResult returns it
 * directly. A result that arrives later resumes the continuation. state leaves IncompleteState
 * exactly once.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A request that a coroutine waits on. It is resumed once, with a result or a failure; cancelling it while it is
 * pending runs its cancel handlers and resumes it with a CanceledCredentialException.
 */
public final class CancellableRequest {
  public static final long parentHandleOffset;

  private final Continuation<Object> continuation;
  private volatile Object parentHandle;
  /**
   * Starts out pending. resume replaces it once, and every later resume is ignored.
   */
  private Object state = new IncompleteState();
  /**
   * Set only when awaitResult has returned COROUTINE_SUSPENDED. resume checks it, so a result that
   * arrived first is not delivered a second time through the continuation.
   */
  private boolean suspended;

  static {
    try {
      parentHandleOffset = UnsafeHolder.unsafe.objectFieldOffset(CancellableRequest.class.getDeclaredField("parentHandle"));
    } catch (NoSuchFieldException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public CancellableRequest(Continuation<Object> continuation) {
    this.continuation = continuation;
  }

  /** Makes the request a child of the continuation's scope: it is cancelled with the scope. */
  public Handle attachParent() {
    // Without a LifecycleScopes in the context the request has no parent, and null is returned.
    LifecycleScopes scope = continuation.getContext().get(LifecycleScopes.KEY);
    if (scope == null) {
      return null;
    }
    Runnable child = this::cancel;
    scope.children.add(child);
    Handle handle = () -> scope.children.remove(child);
    parentHandle = handle;
    // A scope that is already destroyed will never run its children again, so the request is
    // cancelled at once.
    if (scope.cancelled) {
      cancel();
    }
    return handle;
  }

  /** An IncompleteState while pending; then the result or its failure. */
  public Object currentState() {
    return state;
  }

  public void invokeOnCancel(Runnable handler) {
    // Handlers added after completion are dropped, because cancel would never run them.
    if (state instanceof IncompleteState) {
      ((IncompleteState) state).cancelHandlers.add(handler);
    }
  }

  /** The result, its exception thrown, or COROUTINE_SUSPENDED until it comes. */
  public Object awaitResult() {
    if (state instanceof IncompleteState) {
      suspended = true;
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
    ResultChecks.throwOnFailure(state);
    return state;
  }

  public void resume(Object result) {
    if (!(state instanceof IncompleteState)) {
      return;
    }
    state = result;
    // Removes the request from the scope's children once it has a result, so a destroyed owner no
    // longer reaches it.
    Handle handle = (Handle) parentHandle;
    if (handle != null) {
      handle.dispose();
    }
    if (suspended) {
      continuation.resumeWith(result);
    }
  }

  public void resumeWithException(Throwable exception) {
    resume(ResultChecks.failure(exception));
  }

  public void cancel() {
    if (state instanceof IncompleteState) {
      IncompleteState pending = (IncompleteState) state;
      // Resumes first, so the state is already final when the handlers run. A provider error set
      // off by a handler, such as a cancelled signal, is then ignored by resume, and a second
      // cancel does nothing.
      resumeWithException(new CanceledCredentialException("The request was cancelled"));
      for (Runnable handler : pending.cancelHandlers) {
        handler.run();
      }
    }
  }

  /** Detaches a request from its parent scope. */
  public interface Handle {
    void dispose();
  }
}
