/*
 * Shows the expected deposit text as one row once text is set, and no row while it is null.
 * Binding hides the holder's shimmer and shows the text view, so setting text and notifying the
 * adapter swaps the placeholder for the value.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ExpectedDepositAdapter extends RecyclerView.Adapter {
    public String text;

    public ExpectedDepositAdapter() {
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Zero items until text is assigned; there is never more than one.
        return this.text != null ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // The only row has id 0, which fits the stable ids enabled in the constructor.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShimmerTertiaryViewHolder shimmerTertiaryViewHolder = (ShimmerTertiaryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(shimmerTertiaryViewHolder, "holder");
        String str = this.text;
        if (str == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        View shimmerView = shimmerTertiaryViewHolder.tertiaryShimmer;
        Intrinsics.checkNotNullExpressionValue(shimmerView, "tertiaryShimmer");
        // The shimmer is hidden with GONE, so it takes no space once the text is shown.
        shimmerView.setVisibility(View.GONE);
        TextView textView = shimmerTertiaryViewHolder.tertiaryText;
        Intrinsics.checkNotNullExpressionValue(textView, "tertiaryText");
        textView.setVisibility(View.VISIBLE);
        textView.setText(str);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_deposit_sweeper_expected_deposit, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShimmerTertiaryViewHolder(view);
    }
}
