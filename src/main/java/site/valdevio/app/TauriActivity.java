/*
 * Abstract activity base that keeps the plugin manager's shared activity registry in step with its
 * own lifecycle. onCreate registers this activity after the superclass has run, and onDestroy
 * removes it again. The other lifecycle overrides are final, call the superclass first, and then
 * walk the values of PluginManager.d.
 */
package site.valdevio.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.LinkedHashMap;

import unnamed.CollectionUtils;
import unnamed.CompatActivity;
import unnamed.ValueChecks;

public abstract class TauriActivity extends WryActivity {
  public final PluginManager getPluginManager() {
    return PluginManager.a;
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfiguration) {
    // getClass() throws NullPointerException on a null configuration before the superclass sees
    // it; onNewIntent does the same for its intent.
    newConfiguration.getClass();
    super.onConfigurationChanged(newConfiguration);
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PluginManager.b(this);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
    // The activity is removed from the shared LinkedHashMap keyed by activity instances. If c
    // still equals this activity, it is replaced with an element that
    // CollectionUtils.elementOrNull picks from the remaining keys, so c stops referring to the
    // destroyed one.
    LinkedHashMap activities = PluginManager.b;
    activities.remove(this);
    if (ValueChecks.areEqual(PluginManager.c, this)) {
      PluginManager.c = (CompatActivity) CollectionUtils.elementOrNull(activities.keySet());
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    intent.getClass();
    super.onNewIntent(intent);
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    for (PluginHandle plugin : PluginManager.d.values()) {
    }
  }
}
