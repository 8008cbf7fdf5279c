// Stand-in for the error-reporting SDK's callback that fills baggage from a propagation context.
package io.sentry;

public interface k4 {
  void a(d4 context);
}
