/*
 * Checks app start-up and teardown under Robolectric. launch() follows the device path from the
 * manifest's launcher intent and is reused by other tests as their starting point. The tests
 * assert how PluginManager's static fields follow activities as they are created and destroyed,
 * and how often the native hooks run.
 */
package site.valdevio.app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import app.tauri.plugin.PluginManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /** Launches the activity of the manifest's launcher intent, as the device does. */
  public static ActivityController<MainActivity> launch() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Fails early if the manifest's launcher is not MainActivity, because the controller below is
    // typed to MainActivity whatever the intent names.
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    // setup() drives create, start, postCreate, resume and visible, so the returned activity is
    // fully resumed.
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  @Test
  public void launchRegistersTheActivityAndCallsTheNativeHooksOnce() {
    ActivityController<MainActivity> first = launch();
    assertSame(first.get(), PluginManager.c);
    assertTrue(PluginManager.b.containsKey(first.get()));
    assertSame(PluginManager.a, first.get().getPluginManager());
    ActivityController<MainActivity> second = launch();
    // After two launches each native hook has run exactly once, so creating the second activity
    // adds nothing to Rust.calls.
    assertEquals(List.of("onFirstActivityCreate", "onFirstActivityCreateWry"), Rust.calls);
    second.destroy();
    first.destroy();
  }

  @Test
  public void destroyingTheCurrentActivityHandsOverToTheFirstRemaining() {
    ActivityController<MainActivity> first = launch();
    ActivityController<MainActivity> second = launch();
    // The most recently launched activity takes over as PluginManager.c.
    assertSame(second.get(), PluginManager.c);
    // Takes the second activity through a configuration change, a new intent and a full restart
    // cycle. Only its final destroy is expected to hand PluginManager.c back to the first
    // activity.
    second.get().onConfigurationChanged(second.get().getResources().getConfiguration());
    second.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
    assertSame(first.get(), PluginManager.c);
    first.pause().stop().destroy();
    // Once the last activity is destroyed, PluginManager.c is null and PluginManager.b is empty,
    // with no reference left behind.
    assertNull(PluginManager.c);
    assertTrue(PluginManager.b.isEmpty());
    // Even after destroy, passing null to these overrides throws NullPointerException, and the
    // test pins this.
    assertThrows(NullPointerException.class, () -> first.get().onConfigurationChanged(null));
    assertThrows(NullPointerException.class, () -> first.get().onNewIntent(null));
  }
}
