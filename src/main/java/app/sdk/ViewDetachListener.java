/*
 * Releases the presenter the first time the view detaches from its window. The listener removes
 * itself first, so it fires only once. Attaching does nothing beyond a null check.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final Identifiers presenter;
    public final View view;

    public ViewDetachListener(View view, Identifiers identifiers) {
        this.view = view;
        this.presenter = identifiers;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.view.removeOnAttachStateChangeListener(this);
        this.presenter.release();
    }
}
