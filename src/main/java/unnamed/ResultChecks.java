/*
 * Exposes Kotlin Result handling to Java: failure boxes an exception as a continuation result, and
 * throwOnFailure rethrows it while letting plain values pass.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
  /** Throws the exception of a failed result. */
  public static void throwOnFailure(Object result) {
    ResultKt.throwOnFailure(result);
  }

  /** A failed result, as a continuation is resumed with it. */
  public static Object failure(Throwable exception) {
    return ResultKt.createFailure(exception);
  }
}
