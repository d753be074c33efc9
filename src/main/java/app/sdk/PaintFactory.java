/*
 * Builds a new PaintState on each call, with a fresh flagged Paint and mode set to 3.
 */
package app.sdk;

import android.graphics.Paint;

public final class PaintFactory {

    public static final PaintState create() {
        PaintState paintState = new PaintState();
        // anti-alias, bitmap filtering and dither
        paintState.paint = new Paint(7);
        paintState.mode = 3;
        return paintState;
    }
}
