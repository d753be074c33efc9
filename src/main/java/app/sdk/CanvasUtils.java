/*
 * Static helper that removes the given path's area from the canvas clip region.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.Path;

public final class CanvasUtils {
    public static void clipOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }
}
