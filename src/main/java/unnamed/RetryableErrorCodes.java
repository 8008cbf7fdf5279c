/*
 * A lookup set of status codes: contains(7) and contains(20) are true, and any other code is
 * false.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class RetryableErrorCodes {
  /** The sign-in service's status codes worth a retry: a network error, a connection lost during the call. */
  public static final Set<Integer> codes = new HashSet<>(Arrays.asList(7, 20));
}
