/*
 * An exception from a task reaches the caller of execute directly.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs each task at once, on the calling thread. */
public final class InlineExecutor implements Executor {
  @Override
  public void execute(Runnable task) {
    task.run();
  }
}
