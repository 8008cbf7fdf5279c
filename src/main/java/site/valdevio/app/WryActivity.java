/*
 * A base activity that attaches one shared lifecycle observer before the inherited creation runs,
 * and leaves isEnabled to its subclasses.
 */
package site.valdevio.app;

import android.os.Bundle;

import unnamed.CompatActivity;

public abstract class WryActivity extends CompatActivity {
  private static boolean observerRegistered;

  public abstract boolean isEnabled();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The observer is registered once per process, so its onCreate runs for the first activity only.
    if (!observerRegistered) {
      observerRegistered = true;
      getLifecycle().addObserver(WryLifecycleObserver.INSTANCE);
    }
    // Called after registration, so the observer is already in place when CompatActivity
    // dispatches ON_CREATE.
    super.onCreate(savedInstanceState);
  }
}
