/*
 * Single shared observer. Its onCreate null-checks the owner and runs the default handling, then
 * calls Rust.onFirstActivityCreate and Rust.onFirstActivityCreateWry, in that order.
 */
package site.valdevio.app;

import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.lifecycle.LifecycleOwner;

public final class WryLifecycleObserver implements DefaultLifecycleObserver {
  public static final WryLifecycleObserver INSTANCE = new WryLifecycleObserver();

  @Override
  public final void onCreate(LifecycleOwner owner) {
    owner.getClass();
    DefaultLifecycleObserver.super.onCreate(owner);
    Rust.onFirstActivityCreate();
    Rust.onFirstActivityCreateWry();
  }
}
