/*
 * Replaces the top byte of a packed ARGB int: setAlpha(0xFF112233, 0x80) gives 0x80112233.
 */
package unnamed;

public final class ColorUtil {
  /** The colour with its alpha replaced. */
  public static int setAlpha(int color, int alpha) {
    return (color & 0x00ffffff) | (alpha << 24);
  }
}
