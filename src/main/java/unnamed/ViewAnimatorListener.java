/*
 * Single animator listener whose behavior is chosen by kind, with target cast to the matching type
 * inside each callback. Kind 0 clears B and o on an ActionBarOverlayLayout on cancel or end. Kind
 * 1 re-tints a TintableDrawable from its layers on start and end. Kind 2 forwards start, end and
 * cancel to AnimationCallbacks. Pairing a kind with the wrong target type throws
 * ClassCastException when the cast runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
  public final int kind;
  public final Object target;

  public ViewAnimatorListener(AnimationCallbacks callback, View view) {
    // This constructor always selects kind 2, so all three events reach the callback.
    this.kind = 2;
    this.target = callback;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    switch (kind) {
      case 0:
        ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
        actionBarOverlayLayout.B = null;
        actionBarOverlayLayout.o = false;
        return;
      case 2:
        ((AnimationCallbacks) target).onCancel();
        return;
      // Kind 1 and any unlisted kind fall through to the adapter, whose cancel handler does
      // nothing.
      default:
        super.onAnimationCancel(animation);
        return;
    }
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    int index = 0;
    switch (kind) {
      case 0:
        ((ActionBarOverlayLayout) target).B = null;
        ((ActionBarOverlayLayout) target).o = false;
        return;
      case 1:
        TintableDrawable drawable = (TintableDrawable) target;
        ArrayList arrayList = new ArrayList(drawable.layers);
        int size = arrayList.size();
        while (index < size) {
          // Walks a copy of drawable.layers and applies each non-null tint list in turn, so the
          // last one wins: layers tinted X, none and Z leave the drawable with Z.
          ColorStateList colorStateList = ((DrawableLayer) arrayList.get(index)).state.tint;
          if (colorStateList != null) {
            drawable.setTintList(colorStateList);
          }
          index++;
        }
        return;
      // Unlike cancel and start, this branch takes every kind other than 0 and 1 and casts target
      // to AnimationCallbacks.
      default:
        ((AnimationCallbacks) target).onEnd();
        return;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    switch (kind) {
      case 1:
        TintableDrawable drawable = (TintableDrawable) target;
        ArrayList arrayList = new ArrayList(drawable.layers);
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
          LayerState layerState = ((DrawableLayer) arrayList.get(index)).state;
          ColorStateList colorStateList = layerState.tint;
          if (colorStateList != null) {
            // Resolves each tint list for its layer's stateSet, falling back to the default color,
            // and applies the result as one color; later layers overwrite earlier ones.
            drawable.setTint(colorStateList.getColorForState(layerState.stateSet, colorStateList.getDefaultColor()));
          }
        }
        return;
      case 2:
        ((AnimationCallbacks) target).onStart();
        return;
      default:
        super.onAnimationStart(animation);
        return;
    }
  }

  public ViewAnimatorListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
