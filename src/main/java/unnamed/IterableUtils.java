/*
 * A Collection answers at once through size(); any other iterable is walked in full, so it must be
 * finite.
 */
package unnamed;

import java.util.Collection;

public final class IterableUtils {
  /** The number of elements. */
  public static int sizeOf(Iterable iterable) {
    if (iterable instanceof Collection) {
      return ((Collection) iterable).size();
    }
    int size = 0;
    for (Object element : iterable) {
      size++;
    }
    return size;
  }
}
