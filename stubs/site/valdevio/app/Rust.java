// Stand-in for the app's native library: instead of entering native code it records each hook that is called,
// in order, so that a run can see it.
package site.valdevio.app;

import java.util.ArrayList;
import java.util.List;

public final class Rust {
  public static final List<String> calls = new ArrayList<>();

  public static void onFirstActivityCreate() {
    calls.add("onFirstActivityCreate");
  }

  public static void onFirstActivityCreateWry() {
    calls.add("onFirstActivityCreateWry");
  }
}
