/*
 * A shared stateless instance for wherever a request has no parent to detach from.
 */
package unnamed;

/** A handle that holds nothing to dispose. */
public final class EmptyHandle implements CancellableRequest.Handle {
  public static final EmptyHandle instance = new EmptyHandle();

  @Override
  public void dispose() {}
}
