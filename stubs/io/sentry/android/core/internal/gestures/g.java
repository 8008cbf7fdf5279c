// Stand-in for the error-reporting SDK's gesture listener: the span of the gesture it traces.
package io.sentry.android.core.internal.gestures;

import io.sentry.v1;

public final class g {
  public v1 e_2;
}
