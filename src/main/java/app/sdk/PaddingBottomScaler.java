package app.sdk;

import android.view.View;
import android.widget.TextView;

import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout;

public final class PaddingBottomScaler implements PageHeaderAppBarLayout.OffsetProgressListener {
    public final ChoiceResult<Integer> cachedPadding;
    public final View view;

    public PaddingBottomScaler(ChoiceResult resultCached, TextView viewToScale) {
        cachedPadding = resultCached;
        view = viewToScale;
    }

    /**
     * The first call records the view's bottom padding, and later calls scale that recorded value,
     * not the current one. For example, 40 px at progress 0.5 gives 20 px, and a progress of 0
     * removes the padding.
     */
    @Override
    public final void onOffsetProgress(float progress) {
        ChoiceResult cached = cachedPadding;
        if (cached.value == null) {
            cached.value = view.getPaddingBottom();
        }
        Object paddingValue = cached.value;
        if (paddingValue == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        int bottomPadding = (int)(((Number) paddingValue).floatValue() * progress);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
    }
}
