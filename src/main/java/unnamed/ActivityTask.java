package unnamed;

import android.app.Activity;

import io.sentry.android.core.l2;

/** Kind 23 shows the feedback form on the activity. */
public final class ActivityTask implements Runnable {
  public final int kind;
  public final Object owner;
  public final Object extra;

  public ActivityTask(int kind, Object owner, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.extra = extra;
  }

  @Override
  public void run() {
    ((l2) owner).a((Activity) extra);
  }
}
