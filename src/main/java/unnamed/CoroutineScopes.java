/*
 * Calls the block with the caller's context and continuation, so no new scope or dispatcher is
 * added.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineScopes {
  /** Runs the block in the caller's scope; returns its result, or COROUTINE_SUSPENDED. */
  public static Object runScoped(Function2 block, Continuation<Object> continuation) {
    return block.invoke(continuation.getContext(), continuation);
  }
}
