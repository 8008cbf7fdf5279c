/*
 * Passes string equality on to ValueChecks.areEqual.
 */
package unnamed;

public final class StringUtils {
  /** Null-safe equals. */
  public static boolean equal(String first, String second) {
    return ValueChecks.areEqual(first, second);
  }
}
