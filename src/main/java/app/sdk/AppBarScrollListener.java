package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

/**
 * Records the scroll view's vertical offset and recomputes the search top margin on every scroll
 * change.
 */
public final class AppBarScrollListener implements View.OnScrollChangeListener {
    public final IntBox appBarOffset;
    public final IntBox scrollYRef;
    public final View scrollView;
    public final int scrollThreshold;
    public final TextView titleView;

    public AppBarScrollListener(int scrollThreshold, View scrollView, TextView titleView, IntBox scrollYRef, IntBox appBarOffset) {
        this.scrollYRef = scrollYRef;
        this.scrollView = scrollView;
        this.scrollThreshold = scrollThreshold;
        this.titleView = titleView;
        this.appBarOffset = appBarOffset;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        IntBox scrollYRef = this.scrollYRef;
        Intrinsics.checkNotNull(scrollYRef, "$scrollViewScrollY");
        IntBox appBarOffset = this.appBarOffset;
        Intrinsics.checkNotNull(appBarOffset, "$appBarVerticalOffset");
        // The shared box must hold the new scrollY before adjustSearchTopMargin receives it.
        // Otherwise the margin is computed from the previous offset.
        scrollYRef.value = scrollY;
        ExploreStocksFragment.adjustSearchTopMargin(this.scrollThreshold, this.scrollView, this.titleView, appBarOffset, scrollYRef);
    }
}
