/*
 * The initializer is cleared after its one successful call, which marks the value as set and
 * releases what the initializer captured.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** A value that the initializer creates on first access, once. */
public final class LazyValue implements ValueHolder {
  private Function0 initializer;
  private Object value;

  public LazyValue(Function0 initializer) {
    this.initializer = initializer;
  }

  @Override
  public Object getValue() {
    // If the initializer throws, it stays in place, and the next getValue tries again.
    if (initializer != null) {
      value = initializer.invoke();
      initializer = null;
    }
    return value;
  }

  @Override
  public boolean isSet() {
    return initializer == null;
  }
}
