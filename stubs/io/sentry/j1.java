// Stand-in for the error-reporting SDK's scope: breadcrumbs, propagation context, replay id and transaction.
package io.sentry;

import io.sentry.protocol.w;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class j1 {
  public final List<String> breadcrumbs = new ArrayList<>();
  public final d4 propagationContext = new d4(new w(UUID.randomUUID()), new c());
  public w replayId = w.g;
  public v1 transaction;

  /** Records a breadcrumb. */
  public void d(String message) {
    breadcrumbs.add(message);
  }

  public d4 E() {
    return propagationContext;
  }

  public w h() {
    return replayId;
  }

  /** Clears the transaction. */
  public void o() {
    transaction = null;
  }

  /** Hands the callback the current transaction. */
  public void v(i4 callback) {
    callback.c(transaction);
  }
}
