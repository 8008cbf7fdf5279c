/*
 * Exercises drawing helpers directly, with no layout pass or rendering. It checks the colours and
 * paints that ShadowPainter builds and the three behaviours of ViewAnimatorListener that its
 * constructor selects: clearing an overlay's animator fields, re-tinting a layered drawable, or
 * forwarding to AnimationCallbacks. The listener methods are called with null animators, and these
 * paths work without one.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
  @Test
  public void shadowPainterHoldsItsColoursAndPaints() {
    ShadowPainter painter = new ShadowPainter();
    // All three colours are black and differ only in alpha: 68, 20 and 0 out of 255.
    assertEquals(Color.argb(68, 0, 0, 0), painter.ambientColor);
    assertEquals(Color.argb(20, 0, 0, 0), painter.spotColor);
    assertEquals(Color.argb(0, 0, 0, 0), painter.transparentColor);
    assertEquals(painter.ambientColor, painter.ambientPaint.getColor());
    // Color.TRANSPARENT is the same value as transparentColor, which is built from argb with all
    // components zero.
    assertEquals(Color.TRANSPARENT, painter.clearPaint.getColor());
    for (Paint paint : List.of(painter.blurPaint, painter.shadowPaint)) {
      // Masking out the other flags means anti-aliasing or any extra bit does not matter; only
      // dithering is required.
      assertEquals(Paint.DITHER_FLAG, paint.getFlags() & Paint.DITHER_FLAG);
      assertEquals(Paint.Style.FILL, paint.getStyle());
    }
    // The two paints are separate objects, so changing one cannot alter the other.
    assertNotSame(painter.blurPaint, painter.shadowPaint);
  }

  @Test
  public void kindZeroClearsTheOverlayAnimatorOnEndAndCancel() {
    ActionBarOverlayLayout layout = new ActionBarOverlayLayout(RuntimeEnvironment.getApplication());
    ViewAnimatorListener listener = new ViewAnimatorListener(0, layout);
    // Runs end on the first pass and cancel on the second, each on freshly set fields, so both
    // callbacks are shown to reset them.
    for (int i = 0; i < 2; i++) {
      // B is set to a real animator and o to true, so the reset to null and false can be observed.
      layout.B = layout.animate();
      layout.o = true;
      if (i == 0) {
        listener.onAnimationEnd(null);
      } else {
        listener.onAnimationCancel(null);
      }
      assertNull(layout.B);
      assertFalse(layout.o);
    }
  }

  @Test
  public void kindOneTintsForTheLayerStateThenTakesTheLastTintList() {
    int pressed = android.R.attr.state_pressed;
    // The pressed state gives RED; any other state falls through to the empty state set and gives
    // BLUE.
    ColorStateList states = new ColorStateList(new int[][] {{pressed}, {}}, new int[] {Color.RED, Color.BLUE});
    ColorStateList last = ColorStateList.valueOf(Color.GREEN);
    TintableDrawable drawable = new TintableDrawable();
    drawable.layers.add(new DrawableLayer(new LayerState(states, new int[] {pressed})));
    drawable.layers.add(new DrawableLayer(new LayerState(null, new int[0])));
    ViewAnimatorListener listener = new ViewAnimatorListener(1, drawable);
    // The layers hold a list tied to the pressed state, then no list. The tint comes out RED, the
    // pressed colour, so the list is resolved against its layer's state rather than taken as it
    // is.
    listener.onAnimationStart(null);
    assertEquals(Color.RED, drawable.tint.getDefaultColor());
    drawable.layers.add(new DrawableLayer(new LayerState(states, new int[0])));
    // A third layer with the same list but an empty state changes the tint to BLUE, the default
    // entry, so the added layer now decides the tint.
    listener.onAnimationStart(null);
    assertEquals(Color.BLUE, drawable.tint.getDefaultColor());
    drawable.layers.add(new DrawableLayer(new LayerState(last, new int[0])));
    // On end the last layer's list becomes the tint itself, the same object, not a colour derived
    // from it.
    listener.onAnimationEnd(null);
    assertSame(last, drawable.tint);
  }

  @Test
  public void kindTwoForwardsToTheCallbacks() {
    List<String> calls = new ArrayList<>();
    AnimationCallbacks callbacks = new AnimationCallbacks() {
      @Override
      public void onStart() {
        calls.add("start");
      }

      @Override
      public void onEnd() {
        calls.add("end");
      }

      @Override
      public void onCancel() {
        calls.add("cancel");
      }
    };
    ViewAnimatorListener listener = new ViewAnimatorListener(callbacks, new View(RuntimeEnvironment.getApplication()));
    listener.onAnimationStart(null);
    listener.onAnimationEnd(null);
    listener.onAnimationCancel(null);
    // Each listener method forwards exactly once, in call order.
    assertEquals(List.of("start", "end", "cancel"), calls);
  }
}
