// Stand-in for the error-reporting SDK's callback that an integration runs when feedback is asked for.
package io.sentry.android.core;

public interface e2 {
  void b();
}
