// Stand-in for the error-reporting SDK's baggage: entries that may be written while it is mutable.
package io.sentry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c {
  public final Map<String, String> entries = new LinkedHashMap<>();
  /** Whether the baggage is still mutable. */
  public boolean f = true;
  /** The sample value, cleared with the transaction's entries. */
  public String c;

  public void d(String key, String value) {
    entries.put(key, value);
  }
}
