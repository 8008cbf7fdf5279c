/*
 * Feeds Sentry objects into CallbackAdapter's branches and checks their effect on the scope, the
 * options and the baggage. Before each test the SDK is initialised through a2.b with the
 * application context, and the result of w4.b().p() is kept for the assertions. Several branches
 * are checked to act alike: 8, 9 and a gesture adapter for clearing a transaction, and 10 and
 * another gesture adapter for setting one.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import io.sentry.SentryOptions;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.a2;
import io.sentry.android.core.internal.gestures.g;
import io.sentry.android.core.l2;
import io.sentry.android.core.v;
import io.sentry.c;
import io.sentry.d4;
import io.sentry.f7;
import io.sentry.j1;
import io.sentry.protocol.w;
import io.sentry.w4;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportingTest {
  private j1 scope;

  @Before
  public void init() {
    a2.b(RuntimeEnvironment.getApplication(), new v(3), new ConfigCallback(16));
    scope = w4.b().p();
  }

  @Test
  public void baggageIsWrittenOnceFromScopeAndOptions() {
    SentryOptions options = w4.b().l();
    // The DSN's user part before the @, public-key, is what ends up as sentry-public_key.
    options.dsn = "https://public-key@errors.example/42";
    options.release = "app@1.0";
    options.orgId = "17";
    scope.replayId = new w(UUID.randomUUID());
    c baggage = new c();
    CallbackAdapter adapter = new CallbackAdapter(0, scope, options);
    // The first write fills the trace id, public key, release, replay id, org id and sampled
    // entries from the scope and the options.
    adapter.a(new d4(scope.E().g, baggage));
    assertEquals(scope.E().g.a(), baggage.entries.get("sentry-trace_id"));
    assertEquals("public-key", baggage.entries.get("sentry-public_key"));
    assertEquals("app@1.0", baggage.entries.get("sentry-release"));
    assertEquals(scope.replayId.a(), baggage.entries.get("sentry-replay_id"));
    assertEquals("17", baggage.entries.get("sentry-org_id"));
    assertTrue(baggage.entries.containsKey("sentry-sampled"));
    assertFalse(baggage.f);
    // A second write through the same adapter into the same baggage adds nothing, even though its
    // entries were cleared.
    baggage.entries.clear();
    adapter.a(new d4(scope.E().g, baggage));
    assertTrue(baggage.entries.isEmpty());
    // With replayId set to w.g, a fresh baggage gets no sentry-replay_id entry.
    scope.replayId = w.g;
    c withoutReplay = new c();
    adapter.a(new d4(scope.E().g, withoutReplay));
    assertFalse(withoutReplay.entries.containsKey("sentry-replay_id"));
  }

  @Test
  public void feedbackFormShowsOnceOnALiveActivity() {
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    CallbackAdapter adapter = new CallbackAdapter(0, new l2(), new WeakReference<>(controller.get()));
    // Two calls in a row still show only a single dialog.
    adapter.b();
    adapter.b();
    ShadowLooper.idleMainLooper();
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    assertEquals(1, shown.size());
    // getFeedbackOptions().i.e() is true while the form is shown and turns false again once it is
    // dismissed.
    assertTrue(w4.b().l().getFeedbackOptions().i.e());
    shown.get(0).dismiss();
    ShadowLooper.idleMainLooper();
    assertFalse(w4.b().l().getFeedbackOptions().i.e());
    // Neither a finished activity nor an empty reference gets a dialog, so the count stays at one.
    controller.get().finish();
    adapter.b();
    new CallbackAdapter(0, new l2(), new WeakReference<Activity>(null)).b();
    ShadowLooper.idleMainLooper();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void transactionIsClearedOnlyForTheSameSpan() {
    f7 span = new f7();
    g gesture = new g();
    gesture.e_2 = span;
    for (CallbackAdapter adapter : List.of(new CallbackAdapter(8, span, scope), new CallbackAdapter(9, span, scope),
        new CallbackAdapter(0, gesture, scope))) {
      scope.transaction = span;
      // A different span leaves the transaction in place; only the adapter's own span clears it.
      adapter.c(new f7());
      assertSame(span, scope.transaction);
      adapter.c(span);
      assertNull(scope.transaction);
    }
  }

  @Test
  public void spanBecomesTheTransactionOnlyWhenTheScopeHoldsNone() {
    f7 span = new f7();
    f7 held = new f7();
    for (CallbackAdapter adapter : List.of(new CallbackAdapter(10, new ActivityLifecycleIntegration(), span),
        new CallbackAdapter(0, new g(), span))) {
      scope.transaction = null;
      // When the scope holds no transaction, e makes the adapter's span the transaction; a
      // transaction already held is kept.
      adapter.e(scope);
      assertSame(span, scope.transaction);
      scope.transaction = held;
      adapter.e(scope);
      assertSame(held, scope.transaction);
    }
  }
}
