/*
 * Supplies exactly one placeholder row, inflated from view_deposit_group_shimmer, to a
 * RecyclerView. Stable ids are enabled, and binding sets no data; it only null-checks the holder.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class DepositGroupShimmerAdapter extends BaseListAdapter {
    public DepositGroupShimmerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires a holder made by onCreateViewHolder; any other type throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter((DepositGroupShimmerViewHolder) holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layout = DepositGroupShimmerViewHolder.LAYOUT;
        View view = ViewInflater.inflate(parent, R.layout.view_deposit_group_shimmer, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DepositGroupShimmerViewHolder(view);
    }
}
