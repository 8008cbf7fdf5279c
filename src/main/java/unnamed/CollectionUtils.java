/*
 * For a set without a defined order, the element returned is whichever the iterator yields first.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class CollectionUtils {
  /** The first element, or null when the set is empty. */
  public static Object elementOrNull(Set set) {
    Iterator iterator = set.iterator();
    return iterator.hasNext() ? iterator.next() : null;
  }
}
