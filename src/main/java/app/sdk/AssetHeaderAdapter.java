/*
 * Drives a RecyclerView section that holds at most one asset header row, with buy and sell buttons
 * and a price change indicator. Callers set the public header and isLoading fields, and both the
 * item count and each bind read them. While loading, a bind shows shimmer placeholders; once a
 * header is set, it shows that header's data. The buy and sell callbacks given to the constructor
 * are passed into every created view holder, whose button listeners invoke them.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import com.minolia.douughapp.widget.shimmer.ShimmerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AssetHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function0<Unit> onBuyClicked;
    public final Function0<Unit> onSellClicked;
    public AssetInfoState header;
    public boolean isLoading;

    public AssetHeaderAdapter(Function0<Unit> buyClickHandler, Function0<Unit> sellClickHandler) {
        this.onBuyClicked = buyClickHandler;
        this.onSellClicked = sellClickHandler;
        // Ids come from the position, so with at most one row the header always has id 0.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Loading with no header yet still gives one row, which shows only shimmer; not loading
        // and no header gives no row at all.
        return (this.isLoading || this.header != null) ? 1 : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetHeaderViewHolder viewHolder = (AssetHeaderViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        boolean loading = this.isLoading;
        // While loading, the shimmer placeholders replace the content views.
        for (View view : viewHolder.contentViews) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            view.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
        for (ShimmerView shimmerView : viewHolder.shimmerViews) {
            Intrinsics.checkNotNullExpressionValue(shimmerView, "it");
            shimmerView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
        AssetInfoState assetInfoState = this.header;
        // A null header can only be bound while loading, so the text, direction and listeners keep
        // their previous values behind the shimmer.
        if (assetInfoState != null) {
            viewHolder.buyButton.setOnClickListener(view -> viewHolder.onBuyClicked.invoke());
            View sellButton = viewHolder.sellButton;
            sellButton.setOnClickListener(view -> viewHolder.onSellClicked.invoke());
            // GONE drops the sell button from the layout, whereas the loading swap uses INVISIBLE
            // so the row keeps its size.
            sellButton.setVisibility(assetInfoState.sellEnabled ? View.VISIBLE : View.GONE);
            ChangeIndicatorView changeIndicatorView = viewHolder.changeIndicator;
            changeIndicatorView.setText(assetInfoState.changeText);
            changeIndicatorView.setDirection(assetInfoState.changeDirection);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function0<Unit> onBuyClicked = this.onBuyClicked;
        Intrinsics.checkNotNullParameter(onBuyClicked, "onBuyClicked");
        Function0<Unit> onSellClicked = this.onSellClicked;
        View view = InflaterUtils.checkAndGetInflater(onSellClicked, "onSellClicked", viewGroup).inflate(R.layout.view_asset_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AssetHeaderViewHolder(view, onBuyClicked, onSellClicked);
    }
}
