/*
 * Marks a pending request. invokeOnCancel adds to its list, and cancel runs it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The state of a request that is still pending, with the handlers that run if it is cancelled. */
public final class IncompleteState {
  final List<Runnable> cancelHandlers = new ArrayList<>();
}
