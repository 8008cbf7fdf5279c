// Stand-in for the error-reporting SDK's callback that is handed the scope's transaction, or null.
package io.sentry;

public interface i4 {
  void c(v1 transaction);
}
