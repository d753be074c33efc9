/*
 * Forwards scroll changes from a view to ExploreStocksFragment.adjustSearchTopMargin. The latest
 * vertical scroll offset is kept in a shared IntRef holder that is passed in together with the app
 * bar offset.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.TextView;

public final class AppBarScrollListener implements View.OnScrollChangeListener {
    /**
     * Mutable holders shared with whoever built this listener. This class writes only scrollYRef
     * and passes appBarOffset through unchanged.
     */
    public final Ref.IntRef appBarOffset;
    public final Ref.IntRef scrollYRef;
    public final View scrollView;
    public final int scrollThreshold;
    public final TextView titleView;

    public AppBarScrollListener(int scrollThreshold, View scrollView, TextView titleView, Ref.IntRef scrollYRef, Ref.IntRef appBarOffset) {
        this.scrollYRef = scrollYRef;
        this.scrollView = scrollView;
        this.scrollThreshold = scrollThreshold;
        this.titleView = titleView;
        this.appBarOffset = appBarOffset;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Ref.IntRef scrollYRef = this.scrollYRef;
        Intrinsics.checkNotNull(scrollYRef, "$scrollViewScrollY");
        Ref.IntRef appBarOffset = this.appBarOffset;
        Intrinsics.checkNotNull(appBarOffset, "$appBarVerticalOffset");
        // The new scrollY is stored before the margin is recalculated, so adjustSearchTopMargin
        // reads the current position rather than the previous one.
        scrollYRef.element = scrollY;
        ExploreStocksFragment.adjustSearchTopMargin(this.scrollThreshold, this.scrollView, this.titleView, appBarOffset, scrollYRef);
    }
}
