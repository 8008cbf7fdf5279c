/*
 * A Robolectric test that works as a command-line harness rather than a set of assertions: it
 * launches the app for real, then replays a script of plugin calls against it. Every answer goes
 * through one callback, which prints resolved or rejected. The main looper is drained after each
 * line, so posted answers print beneath their own input line.
 */
package site.valdevio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.tauri.iap.IapPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import com.google.android.gms.auth.GoogleSignInService;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import site.valdevio.auth.NativeAuthPlugin;

/**
 * The start: plays the app runtime's host part. It launches the manifest's launcher activity, loads the plugins
 * under their names, runs each line of the input file (-Dinput, sample-input.txt by default) through
 * PluginManager and prints each answer. A line is "PLUGIN COMMAND JSON", or "account EMAIL", which adds a Google
 * account to the sign-in stand-in; blank lines and lines that start with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
  @Test
  public void run() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Fails with a NullPointerException if the manifest declares no launcher activity, since
    // getLaunchIntentForPackage then gives null; asSubclass rejects a launcher class that is not
    // an Activity.
    Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    // A start-up check printed before any script line: whether the launched activity is
    // PluginManager.c, the size of PluginManager.b and the recorded Rust calls.
    System.out.println("launched " + cls.getName() + ", current: " + (PluginManager.c == activity)
        + ", registered: " + PluginManager.b.size() + ", native hooks: " + Rust.calls);
    // From here on android.util.Log output goes to the console, so plugin logs interleave with the
    // printed answers.
    ShadowLog.stream = System.out;
    PluginManager.a.load("native-auth", new NativeAuthPlugin(activity));
    PluginManager.a.load("iap", new IapPlugin(activity));
    // Pass -Dinput=path to replay another script; a relative path is resolved against the working
    // directory.
    for (String line : Files.readAllLines(Path.of(System.getProperty("input", "sample-input.txt")))) {
      // Trimming first keeps leading spaces from giving an empty first token. The limit of 3 keeps
      // spaces inside the JSON: iap getProducts {"productIds": ["a"]} splits into iap, getProducts
      // and the whole JSON text.
      String[] parts = line.trim().split("\\s+", 3);
      // A blank line splits into a single empty token, so it is skipped here along with the
      // comment lines.
      if (parts[0].isEmpty() || parts[0].startsWith("#")) {
        continue;
      }
      System.out.println("> " + line);
      if (parts[0].equals("account")) {
        // The address goes into a static list, so it stays for every later sign-in in the same
        // run.
        GoogleSignInService.accounts.add(parts[1]);
        continue;
      }
      // Without a third part the arguments default to an empty JSON object; the callback prints
      // the data when error is null, and the rejection otherwise.
      PluginManager.a.runCommand(parts[0], parts[1], new Invoke(parts.length > 2 ? parts[2] : "{}",
          (data, error) -> System.out.println(error == null ? "resolved " + data : "rejected: " + error)));
      // Runs whatever the command posted to the main looper, so asynchronous answers appear before
      // the next input line is echoed.
      ShadowLooper.idleMainLooper();
    }
  }
}
