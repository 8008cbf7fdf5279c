/*
 * toList copies before wrapping, so later changes to the source do not show; firstOrNull turns an
 * empty list into null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
  /** An unmodifiable copy. */
  public static <T> List<T> toList(List<T> list) {
    return Collections.unmodifiableList(new ArrayList<>(list));
  }

  /** The first element, or null when the list is empty. */
  public static Object firstOrNull(List list) {
    return list.isEmpty() ? null : list.get(0);
  }
}
