/*
 * Shows five identical placeholder rows, each inflated from the shimmering item layout with no
 * data bound; setLoading shows or hides them through setVisible.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingAccountShimmerAdapter extends BaseListAdapter {
    @Override
    public final int itemCount() {
        return 5;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int i2 = ShimmerViewHolder.SHIMMER_VIEW_TYPE;
        View view = ViewInflater.inflate(parent, R.layout.view_spending_account_shimmering_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShimmerViewHolder(view);
    }

    /** The placeholder rows show while the list loads. */
    public final void setLoading(boolean loading) {
        setVisible(loading);
    }

    public SpendingAccountShimmerAdapter() {
        // RecyclerView requires setHasStableIds to be called before observers register, so it runs
        // in the constructor.
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShimmerViewHolder holder = (ShimmerViewHolder) viewHolder;
        // The rows carry no data, so binding only checks that the holder is non-null.
        Intrinsics.checkNotNullParameter(holder, "holder");
    }
}
