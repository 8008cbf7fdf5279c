/*
 * Keeps one scope per lifecycle owner, created on demand. The scope sits in a weak map, so it does
 * not keep its owner alive. It is a context element, which CancellableRequest finds through KEY,
 * and it is also the completion of the coroutines that Coroutines.launch starts. On ON_DESTROY it
 * marks itself cancelled and cancels every attached request.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine scope bound to a lifecycle owner: its coroutines' requests are cancelled when the owner is
 * destroyed. It is also the completion of the coroutines launched in it.
 */
public final class LifecycleScopes extends AbstractCoroutineContextElement implements Continuation<Object>, LifecycleEventObserver {
  public static final CoroutineContext.Key<LifecycleScopes> KEY = new CoroutineContext.Key<>() {};
  private static final Map<LifecycleOwner, LifecycleScopes> scopes = new WeakHashMap<>();
  /**
   * The cancel actions of attached requests; each one is removed when its request finishes.
   */
  final List<Runnable> children = new ArrayList<>();
  boolean cancelled;

  public LifecycleScopes() {
    super(KEY);
  }

  /** The one scope of the owner. */
  public static LifecycleScopes scopeOf(LifecycleOwner owner) {
    LifecycleScopes scope = scopes.get(owner);
    if (scope == null) {
      scope = new LifecycleScopes();
      scopes.put(owner, scope);
      owner.getLifecycle().addObserver(scope);
    }
    return scope;
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      cancelled = true;
      // Iterates over a copy, because each cancel resumes its request, and the request's handle
      // then removes it from children.
      for (Runnable child : new ArrayList<>(children)) {
        child.run();
      }
    }
  }

  /** A coroutine launched in this scope has ended: a failure that it did not handle is thrown. */
  @Override
  public void resumeWith(Object result) {
    ResultChecks.throwOnFailure(result);
  }

  @Override
  public CoroutineContext getContext() {
    return this;
  }
}
