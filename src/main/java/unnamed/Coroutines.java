/*
 * The block runs on the caller's thread until it first suspends, and its outcome reaches the
 * scope's resumeWith.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Coroutines {
  /**
   * Starts the block at once in the scope, which is also its completion. The context and the flags of the
   * defaults are not used.
   */
  public static void launch(LifecycleScopes scope, Object context, Function2 block, int flags) {
    block.invoke(scope, scope);
  }
}
