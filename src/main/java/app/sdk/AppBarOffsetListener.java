package app.sdk;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Ref;

/**
 * Records the app bar's vertical offset and recomputes the search top margin on every offset
 * change (AppBarScrollListener does the same for the content's scroll).
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int scrollThreshold;
    public final View scrollView;
    public final TextView titleView;
    public final Ref.IntRef appBarOffset;
    public final Ref.IntRef scrollYRef;

    public AppBarOffsetListener(int scrollThreshold, View scrollView, TextView titleView, Ref.IntRef appBarOffset, Ref.IntRef scrollYRef) {
        this.scrollThreshold = scrollThreshold;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.appBarOffset = appBarOffset;
        this.scrollYRef = scrollYRef;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.appBarOffset.element = verticalOffset;
        ExploreStocksFragment.adjustSearchTopMargin(this.scrollThreshold, this.scrollView, this.titleView, this.appBarOffset, this.scrollYRef);
    }
}
