/*
 * Shows exactly five placeholder rows built from a shimmering transaction layout, with nothing
 * bound to them.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShimmeringTransactionAdapter extends BaseListAdapter {
    @Override
    public final int itemCount() {
        // The row count is fixed at five, whatever data exists.
        return 5;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows have no content, so binding only checks the holder for null.
        Intrinsics.checkNotNullParameter((ShimmeringTransactionViewHolder) viewHolder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int holderType = ShimmeringTransactionViewHolder.VIEW_TYPE;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_connected_account_transaction_shimmering_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShimmeringTransactionViewHolder(view);
    }

    public ShimmeringTransactionAdapter() {
        // Stable ids are enabled for the fixed set of rows.
        setHasStableIds(true);
    }
}
