// Stand-in for the error-reporting SDK's checks that the app's code calls.
package io.sentry;

public final class e {
  public static void j(String message) {
    throw new IllegalStateException(message);
  }

  public static void o(String message) {
    throw new NullPointerException(message);
  }
}
