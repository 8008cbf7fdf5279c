// Stand-in for the error-reporting SDK's options.
package io.sentry;

import java.net.URI;

public final class SentryOptions {
  public String dsn;
  public String release;
  public String environment;
  public String orgId;
  public boolean debug;
  private final FeedbackOptions feedbackOptions = new FeedbackOptions();

  public Dsn retrieveParsedDsn() {
    return new Dsn(dsn);
  }

  public String getRelease() {
    return release;
  }

  public String getEnvironment() {
    return environment;
  }

  public String getEffectiveOrgId() {
    return orgId;
  }

  public FeedbackOptions getFeedbackOptions() {
    return feedbackOptions;
  }

  public static final class Dsn {
    /** The public key, the user part of the DSN. */
    public final String b_2;

    Dsn(String dsn) {
      this.b_2 = URI.create(dsn).getUserInfo();
    }
  }

  public static final class FeedbackOptions {
    /** The feedback form. */
    public final Form i = new Form();
  }

  public static final class Form {
    public boolean showing;

    /** Whether the form is showing. */
    public boolean e() {
      return showing;
    }
  }
}
