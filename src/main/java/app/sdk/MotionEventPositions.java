/*
 * Packs the raw screen coordinates of pointer i in a MotionEvent into one long via
 * GeometryUtilsRest.packOffset. The shared INSTANCE holds no state.
 */
package app.sdk;

import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class MotionEventPositions {
    public static final MotionEventPositions INSTANCE = new MotionEventPositions();

    public final long rawPositionOf(MotionEvent motionEvent, int i) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return GeometryUtilsRest.packOffset(motionEvent.getRawX(i), motionEvent.getRawY(i));
    }
}
