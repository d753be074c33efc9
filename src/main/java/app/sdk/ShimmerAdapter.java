/*
 * Loading-placeholder adapter with exactly three rows, each inflated from the crypto overview
 * shimmer layout into a ShimmerViewHolder that has nothing to bind.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

// Simple Shimmer loading adapter
public final class ShimmerAdapter extends BaseListAdapter {
    public ShimmerAdapter() {
        // Stable ids hold here because getItemId returns the position and the three rows never
        // change or move.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 3;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crypto_overview_shimmer_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShimmerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding only casts and null-checks the holder; a holder of any other type throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter((ShimmerViewHolder) holder, "holder");
    }
}
