// Stand-in for the error-reporting SDK's Android logger: it logs at the level it is given.
package io.sentry.android.core;

import android.util.Log;

public final class v {
  private final int level;

  public v(int level) {
    this.level = level;
  }

  public void log(String message) {
    Log.println(level, "Sentry", message);
  }
}
