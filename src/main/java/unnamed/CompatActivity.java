/*
 * Gives a plain Activity its own Lifecycle. Each framework callback forwards the matching event to
 * an inner Lifecycle, which records the state and calls every added observer. Create, start and
 * resume are sent after the super call, and pause, stop and destroy before it. Observers therefore
 * see the activity already set up on the way up and still intact on the way down.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An activity that is a LifecycleOwner: each lifecycle event, create to destroy, goes to the observers.
 */
public class CompatActivity extends Activity implements LifecycleOwner {
  private final ActivityLifecycle lifecycle = new ActivityLifecycle();

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycle.dispatch(Lifecycle.Event.ON_CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycle.dispatch(Lifecycle.Event.ON_START);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lifecycle.dispatch(Lifecycle.Event.ON_RESUME);
  }

  @Override
  protected void onPause() {
    lifecycle.dispatch(Lifecycle.Event.ON_PAUSE);
    super.onPause();
  }

  @Override
  protected void onStop() {
    lifecycle.dispatch(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    lifecycle.dispatch(Lifecycle.Event.ON_DESTROY);
    super.onDestroy();
  }

  private final class ActivityLifecycle extends Lifecycle {
    /**
     * Keyed by the observer as it was added, so removeObserver can find it. LinkedHashMap keeps
     * calling order the same as adding order, and adding the same observer twice replaces its
     * entry.
     */
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    @Override
    public void addObserver(LifecycleObserver observer) {
      // Lifecycling adapts any kind of observer to the event form. A new observer gets no catch-up
      // events for states already reached.
      observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
      observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
      return state;
    }

    void dispatch(Event event) {
      // The state is set before observers run, so getCurrentState inside a callback already shows
      // the new state, for example STARTED during ON_START.
      state = event.getTargetState();
      // Iterates over a copy, so an observer may add or remove observers during dispatch; such
      // changes take effect from the next event.
      for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
        observer.onStateChanged(CompatActivity.this, event);
      }
    }
  }
}
