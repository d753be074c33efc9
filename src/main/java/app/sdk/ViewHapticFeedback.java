/*
 * Plays a haptic effect on the view given at construction, passing the fixed constant shown to
 * performHapticFeedback; a null view is rejected when the object is built.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHapticFeedback implements HapticPerformer {
    public final View view;

    public ViewHapticFeedback(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public final void performHaptic() {
        View v = this.view;
        v.performHapticFeedback(9);
    }
}
