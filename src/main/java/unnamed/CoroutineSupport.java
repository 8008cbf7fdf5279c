package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class CoroutineSupport {
  /** A continuation that resumes the given one on the main thread. */
  public static gg intercepted(gg continuation) {
    Handler main = new Handler(Looper.getMainLooper());
    return new gg() {
      @Override
      public void resumeWith(Object result) {
        main.post(() -> continuation.resumeWith(result));
      }

      @Override
      public LifecycleScopes getContext() {
        return continuation.getContext();
      }
    };
  }

  /** Reports a failure by its name to the error-reporting scope. */
  public static void reportFailure(String name) {
    io.sentry.w4.b().p().d(name);
  }
}
