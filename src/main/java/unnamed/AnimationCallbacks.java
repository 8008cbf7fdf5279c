/*
 * One method per animation outcome, so an implementer gets each event on its own.
 */
package unnamed;

/** Told when an animation starts, ends or is cancelled. */
public interface AnimationCallbacks {
  void onStart();

  void onEnd();

  void onCancel();
}
