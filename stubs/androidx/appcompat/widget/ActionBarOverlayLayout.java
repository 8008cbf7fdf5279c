// Stand-in for appcompat's action bar overlay layout: only the running hide/show animator and its flag.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout; appcompat's real class extends ViewGroup.
 */
public class ActionBarOverlayLayout extends FrameLayout {
  /** The running action bar animator. */
  public ViewPropertyAnimator B;
  /** Whether an animation is running. */
  public boolean o;

  public ActionBarOverlayLayout(Context context) {
    super(context);
  }
}
