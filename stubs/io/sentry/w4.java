// Stand-in for the error-reporting SDK's hub: the options that initialisation made current and their scope.
package io.sentry;

public final class w4 {
  private static w4 current;
  private final SentryOptions options;
  private final j1 scope = new j1();

  public w4(SentryOptions options) {
    this.options = options;
  }

  /** Makes this hub current. */
  public static void a(w4 hub) {
    current = hub;
  }

  /** The current hub. */
  public static w4 b() {
    return current;
  }

  public SentryOptions l() {
    return options;
  }

  public j1 p() {
    return scope;
  }
}
