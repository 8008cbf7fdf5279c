/*
 * Helpers for resuming coroutines on the main thread and for passing a failure's name to error
 * reporting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineSupport {
  /** A continuation that resumes the given one on the main thread. */
  public static Continuation<Object> intercepted(Continuation<Object> continuation) {
    // The handler is bound to the main looper, whatever thread calls intercepted.
    Handler main = new Handler(Looper.getMainLooper());
    return new Continuation<>() {
      @Override
      public void resumeWith(Object result) {
        // Always posted, even on the main thread, so the continuation never runs inside the call
        // that resumed it.
        main.post(() -> continuation.resumeWith(result));
      }

      @Override
      public CoroutineContext getContext() {
        return continuation.getContext();
      }
    };
  }

  /** Reports a failure by its name to the error-reporting scope. */
  public static void reportFailure(String name) {
    io.sentry.w4.b().p().d(name);
  }
}
