/*
 * Listens for scroll changes in a view tree and forwards each one to the wrapped
 * AndroidComposeView by calling its J method.
 */
package app.sdk;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView view;

    public ScrollListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        Class<?> cachedClass = AndroidComposeView.a3;
        AndroidComposeView view = this.view;
        // Throws if the stored view is null, so J is never called on a missing view.
        Intrinsics.checkNotNullParameter(view, "this$0");
        view.J();
    }
}
