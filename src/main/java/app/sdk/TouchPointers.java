/*
 * Pairs a pointer list with the MotionEvent it came from. Both must be non-null, and the list
 * reference is stored as given, so later changes to it show through.
 */
package app.sdk;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TouchPointers {
    public final List<PointerData> pointers;
    public final MotionEvent motionEvent;

    public TouchPointers(ArrayList pointers, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(pointers, "pointers");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        this.pointers = pointers;
        this.motionEvent = motionEvent;
    }
}
