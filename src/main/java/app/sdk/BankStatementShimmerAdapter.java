/*
 * Supplies five fixed rows of the shimmer layout, none carrying data. BaseListAdapter's visibility
 * switch drops the count to zero while the adapter is hidden.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class BankStatementShimmerAdapter extends BaseListAdapter {
    public BankStatementShimmerAdapter() {
        // Stable ids are the positions, which holds because the five rows never move or change.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 5;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int stability = ItemViewHolder.viewType;
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bank_statement_shimmer_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new ItemViewHolder(viewInflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is nothing to bind, so the inflated layout shows as it is.
        Intrinsics.checkNotNullParameter((ItemViewHolder) holder, "holder");
    }
}
