/*
 * A null signal counts as never cancelled, so callers may pass none.
 */
package unnamed;

import android.os.CancellationSignal;

public final class ApiUtils {
  public static boolean isCanceled(CancellationSignal signal) {
    return signal != null && signal.isCanceled();
  }
}
