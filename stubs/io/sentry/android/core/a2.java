// Stand-in for the error-reporting SDK's Android initialisation: it makes new options current.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.SentryOptions;
import io.sentry.w4;

import java.util.function.Consumer;

public final class a2 {
  public static void b(Context context, v logger, Consumer<SentryOptions> configuration) {
    SentryOptions options = new SentryOptions();
    configuration.accept(options);
    w4.a(new w4(options));
    if (options.debug) {
      logger.log("Initialised for " + context.getPackageName());
    }
  }
}
