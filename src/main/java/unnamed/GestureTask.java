package unnamed;

import io.sentry.android.core.internal.gestures.g;
import io.sentry.i4;
import io.sentry.j1;
import io.sentry.v1;

/** Kind 9 makes the gesture's span the scope's transaction when the scope holds none. */
public final class GestureTask implements i4 {
  public final g owner;
  public final j1 scope;
  public final v1 span;
  public final int kind;

  public GestureTask(g owner, j1 scope, v1 span, int kind) {
    this.owner = owner;
    this.scope = scope;
    this.span = span;
    this.kind = kind;
  }

  @Override
  public void c(v1 transaction) {
    if (transaction == null) {
      scope.transaction = span;
    }
  }
}
