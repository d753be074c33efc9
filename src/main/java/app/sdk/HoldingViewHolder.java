/*
 * View holder for a holding row. It looks up the title, current value, coins value and returns
 * views, plus a shimmer placeholder for each. The two arrays list shimmers and content views in
 * the same order, so index i in one matches index i in the other, and callers can switch between
 * loading and loaded states pair by pair.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

public final class HoldingViewHolder extends RecyclerView.ViewHolder {

    public static final int ITEM_TYPE = 0;

    public final TextView titleView;
    public final TextView currentValueView;
    public final TextView coinsValueView;
    public final ChangeIndicatorView returnsView;

    public final ShimmerView[] shimmerViews;
    public final View[] allViews;

    public HoldingViewHolder(View view) {
        super(view);

        // findViewById returns null when the layout lacks the id, so the inflated layout must
        // contain every id used here.
        titleView = view.findViewById(R.id.holding_title);
        ShimmerView titleShimmer =  view.findViewById(R.id.shimmer_holding_title);

        currentValueView = view.findViewById(R.id.holding_current_value);
        ShimmerView currentValueShimmer =  view.findViewById(R.id.shimmer_holding_current_value);

        coinsValueView = view.findViewById(R.id.holding_coins_value);
        ShimmerView coinsValueShimmer =  view.findViewById(R.id.shimmer_holding_coins_value);

        returnsView = view.findViewById(R.id.holding_returns);
        ShimmerView returnsShimmer =  view.findViewById(R.id.shimmer_holding_returns);

        shimmerViews = new ShimmerView[] {
                titleShimmer,
                currentValueShimmer,
                coinsValueShimmer,
                returnsShimmer
        };

        allViews = new View[] {
                titleView,
                currentValueView,
                coinsValueView,
                returnsView
        };
    }
}
