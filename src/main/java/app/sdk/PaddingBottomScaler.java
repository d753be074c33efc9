/*
 * Scales a view's bottom padding by an app bar's offset progress, always measuring from the
 * padding the view had on the first callback.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout;
import kotlin.jvm.internal.Ref;

public final class PaddingBottomScaler implements PageHeaderAppBarLayout.OffsetProgressListener {
    public final Ref.ObjectRef<Integer> cachedPadding;
    public final View view;

    public PaddingBottomScaler(Ref.ObjectRef resultCached, TextView viewToScale) {
        cachedPadding = resultCached;
        view = viewToScale;
    }

    @Override
    public final void onOffsetProgress(float progress) {
        Ref.ObjectRef cached = cachedPadding;
        // The first value is cached in the ref supplied by the caller, so later calls scale the
        // original padding rather than an already scaled one. With 40 cached, progress 0.5 gives
        // 20, and a later progress of 1 gives 40 again.
        if (cached.element == null) {
            cached.element = view.getPaddingBottom();
        }
        Object paddingValue = cached.element;
        if (paddingValue == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        int bottomPadding = (int)(((Number) paddingValue).floatValue() * progress);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
    }
}
