/*
 * Converts an int blend mode code through BlendModeConversions and sets the result on a non-null
 * Paint.
 */
package app.sdk;

import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;

public final class PaintHelper {
  public static final PaintHelper INSTANCE = new PaintHelper();

  public final void applyBlendMode(Paint paint, int blendMode) {
    Intrinsics.checkNotNullParameter(paint, "paint");
    paint.setBlendMode(BlendModeConversions.toBlendMode(blendMode));
  }
}
