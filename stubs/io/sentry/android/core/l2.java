// Stand-in for the error-reporting SDK's feedback integration: it shows the feedback form on an activity.
package io.sentry.android.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import io.sentry.SentryOptions;
import io.sentry.w4;

public final class l2 {
  public void a(Activity activity) {
    SentryOptions.Form form = w4.b().l().getFeedbackOptions().i;
    form.showing = true;
    new AlertDialog.Builder(activity)
        .setTitle("Send feedback")
        .setView(new EditText(activity))
        .setPositiveButton("Send", null)
        .setNegativeButton("Cancel", null)
        .setOnDismissListener(dialog -> form.showing = false)
        .show();
  }
}
