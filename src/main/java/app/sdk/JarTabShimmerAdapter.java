/*
 * List adapter that shows a fixed set of eight placeholder shimmer rows for the jar tab; rows are
 * inflated from one layout and never bound to data.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class JarTabShimmerAdapter extends BaseListAdapter {
    public JarTabShimmerAdapter() {
        // Stable ids hold because each id equals its position and the row count is fixed at 8.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int itemCount() {
        return 8;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShimmerViewHolder holder = (ShimmerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int shimmerType = ShimmerViewHolder.SHIMMER_VIEW_TYPE;
        View view = ViewInflater.inflate(parent, R.layout.view_jar_tab_jar_shimmer_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShimmerViewHolder(view);
    }
}
