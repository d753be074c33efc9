/*
 * Adapter for one holding-information row, shown as a shimmer placeholder while loading or filled
 * from a summary. Callers set the public loading and summary fields directly; nothing here
 * notifies the adapter, so a refresh must follow any change. Binding flips visibility between real
 * and shimmer views, then copies the summary's text and change direction when one is present.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import kotlin.jvm.internal.Intrinsics;

public final class HoldingInformationAdapter extends RecyclerView.Adapter {
    public HoldingItemState summary;
    public boolean loading;

    public HoldingInformationAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // One row when loading or when a summary exists, so the placeholder shows even before any
        // summary arrives; otherwise the list is empty.
        return (this.loading || this.summary != null) ? 1 : 0;
    }

    @Override
    public final long getItemId(int position) {
        // With at most one row the id is always 0, which satisfies the stable-id setting made in
        // the constructor.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HoldingViewHolder holdingViewHolder = (HoldingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holdingViewHolder, "holder");
        boolean loading = this.loading;
        for (View view : holdingViewHolder.allViews) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // 0 is VISIBLE and 4 is INVISIBLE, which hides a view but keeps its layout space so
            // the row keeps its size while loading; shimmer views below take the opposite state.
            view.setVisibility(!loading ? 0 : 4);
        }
        for (View shimmerView : holdingViewHolder.shimmerViews) {
            Intrinsics.checkNotNullExpressionValue(shimmerView, "it");
            shimmerView.setVisibility(!loading ? 4 : 0);
        }
        HoldingItemState holdingItemState = this.summary;
        // With no summary only visibility changes, so the views keep whatever text they held
        // before.
        if (holdingItemState != null) {
            holdingViewHolder.titleView.setText(holdingItemState.title);
            holdingViewHolder.currentValueView.setText(holdingItemState.currentValue);
            holdingViewHolder.coinsValueView.setText(holdingItemState.coinsValue);
            ChangeIndicatorView changeIndicatorView = holdingViewHolder.returnsView;
            changeIndicatorView.setText(holdingItemState.changeText);
            changeIndicatorView.setDirection(holdingItemState.changeDirection);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int itemType = HoldingViewHolder.ITEM_TYPE;
        // Inflated without attaching to the parent, since the RecyclerView attaches the holder's
        // view itself.
        View inflate = ViewInflater.inflate(parent, R.layout.view_asset_holding_information, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new HoldingViewHolder(inflate);
    }
}
