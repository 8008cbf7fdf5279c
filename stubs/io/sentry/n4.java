// Stand-in for the error-reporting SDK's callback that is handed a scope.
package io.sentry;

public interface n4 {
  void e(j1 scope);
}
