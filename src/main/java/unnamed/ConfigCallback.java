package unnamed;

import io.sentry.SentryOptions;

import java.util.function.Consumer;

/** Kind 16 configures error reporting for the sign-in plugin: debug output on. */
public final class ConfigCallback implements Consumer<SentryOptions> {
  public final int kind;

  public ConfigCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public void accept(SentryOptions options) {
    options.debug = true;
  }
}
