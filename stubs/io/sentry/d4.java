// Stand-in for the error-reporting SDK's propagation context: trace id and baggage.
package io.sentry;

import io.sentry.protocol.w;

public final class d4 {
  public final w g;
  public final c j;

  public d4(w traceId, c baggage) {
    this.g = traceId;
    this.j = baggage;
  }
}
