// Stand-in for the error-reporting SDK's callback that makes a span the scope's transaction when it holds none.
package io.sentry.android.core;

import io.sentry.i4;
import io.sentry.j1;
import io.sentry.v1;

public final class d implements i4 {
  private final j1 scope;
  private final v1 span;

  public d(ActivityLifecycleIntegration integration, j1 scope, v1 span) {
    this.scope = scope;
    this.span = span;
  }

  @Override
  public void c(v1 transaction) {
    if (transaction == null) {
      scope.transaction = span;
    }
  }
}
