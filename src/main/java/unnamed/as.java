package unnamed;

import java.util.concurrent.CancellationException;

/** Thrown where a sign-in request was cancelled. */
public class as extends CancellationException {
  public as(String message) {
    super(message);
  }
}
