/*
 * Shows a single shimmer placeholder row for the jar portfolio holdings list, inflating one layout
 * and binding no data to it.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class JarPortfolioHoldingsShimmerAdapter extends BaseListAdapter {

    public JarPortfolioHoldingsShimmerAdapter() {
        // Stable ids are the positions, so the single row always has id 0.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding only checks the holder. The cast throws if another holder type arrives, and the
        // placeholder needs no data.
        Intrinsics.checkNotNullParameter((ShimmerViewHolder) holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.view_jar_portfolio_overview_holdings_shimmer_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShimmerViewHolder(view);
    }
}
