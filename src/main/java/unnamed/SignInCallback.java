/*
 * A single-method listener, so a lambda can receive the failure.
 */
package unnamed;

/** Listens for a failure of the Google sign-in service. */
public interface SignInCallback {
  void onFailure(Exception e);
}
