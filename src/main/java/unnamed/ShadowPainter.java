/*
 * Prepares reusable Path and Paint objects and colors for shadow drawing. Black is passed to
 * ColorUtil.setAlpha with round(255 × 0.265) = 68 for the ambient color, round(255 × 0.080) = 20
 * for the spot color, and 0 for the transparent color. shadowPaint copies blurPaint's dither flag
 * and fill style. The static stop arrays match the static color arrays in length.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    public static final float[] ambientStops = new float[]{0.0f, 0.5f, 1.0f};
    public static final float[] spotStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};

    public final Paint blurPaint;
    public final int ambientColor;
    public final Paint ambientPaint;
    public final Paint clearPaint;
    public final int spotColor;
    public final int transparentColor;
    public final Path shadowPath;

    public final Paint shadowPaint;
    /**
     * Static and shared by all instances; the elements start as 0.
     */
    public static final int[] ambientColors = new int[3];
    public static final int[] spotColors = new int[4];

    public ShadowPainter() {
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.ambientPaint = new Paint();
        this.ambientColor = ColorUtil.setAlpha(Color.BLACK, Math.round(255 * 0.265f));
        this.spotColor = ColorUtil.setAlpha(Color.BLACK, Math.round(255 * 0.080f));
        this.transparentColor = ColorUtil.setAlpha(Color.BLACK, 0);
        this.ambientPaint.setColor(this.ambientColor);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.blurPaint = new Paint(Paint.DITHER_FLAG);
        this.blurPaint.setStyle(Paint.Style.FILL);
        shadowPaint = new Paint(this.blurPaint);
    }
}
