/*
 * One-argument callback that recomputes the page header's elevation from where the list's first
 * item sits. The header gets 8sp, converted to pixels, when that item is absent or has scrolled
 * fully above the top; otherwise it gets zero. It always returns Unit.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PageHeaderElevationHandler
extends Lambda
implements Callback1 {
    public final View $header;

    public final RecyclerView $recyclerView;

    public PageHeaderElevationHandler(PageHeaderAppBarLayout layout, RecyclerView recyclerView) {
        super(1);
        this.$recyclerView = recyclerView;
        this.$header = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        RecyclerView.LayoutManager layoutManager = $recyclerView.getLayoutManager();
        View view = null;
        // With no layout manager, view stays null and the header is elevated.
        if (layoutManager != null) {
            view = layoutManager.findViewByPosition(0);
        }
        // Elevate the header once the first item is no longer laid out or has scrolled past the top
        boolean z2 = view == null || view.getBottom() < 0;
        View view2 = $header;
        view2.setElevation(z2 ? ViewExtensionsKt.spToPx(8, view2) : 0.0f);
        return Unit.INSTANCE;
    }
}
