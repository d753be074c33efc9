/*
 * Shows coin items as rows in a RecyclerView and reports a tap on a row as that row's asset code.
 * setItems replaces the backing list and rebinds every row. onCreateViewHolder inflates a row and
 * gives the holder the click callback. onBindViewHolder fills the name, icon, symbol, value and
 * change indicator from the item at the row's position. The row count is zero while the base
 * adapter reports that it is not visible, whatever the list holds.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView adapter for the crypto coin list; clicks on an item are passed to onAssetClicked.
 */
public final class CoinListAdapter extends BaseListAdapter {

    public final Function1<AssetCode, Unit> onAssetClicked;
    /**
     * A raw list of CryptoCoinItem entries; within this class only setItems changes it.
     */
    public final ArrayList items;

    public CoinListAdapter(Function1<AssetCode, Unit> onAssetClicked) {
        this.onAssetClicked = onAssetClicked;
        this.items = new ArrayList();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Reports zero rows while hidden but leaves items in place, so the stored coins are
        // counted again once isVisible returns true.
        return isVisible() ? items.size() : 0;
    }

    /** The coins to show, in place of the earlier ones. */
    public final void setItems(java.util.List<CryptoCoinItem> coins) {
        items.clear();
        items.addAll(coins);
        // A full notify is used, so every visible row is bound again even when only one coin
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // The id is simply the position, so with stable ids turned on, row 3 always has id 3,
        // whichever coin is placed there.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinListItemHolder listHolder = (CoinListItemHolder) holder;
        Intrinsics.checkNotNullParameter(listHolder, "holder");
        CryptoCoinItem item = (CryptoCoinItem) items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        // The listener is set again on each bind, so a recycled row reports the asset code of the
        // item now bound to it and not the code of an earlier item.
        listHolder.container.setOnClickListener(view -> listHolder.onItemClick.invoke(item.assetCode));

        listHolder.nameText.setText(item.displayName);

        listHolder.iconImage.setImageResource(item.iconRes);

        listHolder.symbolText.setText(item.symbol);

        listHolder.valueText.setText(item.currentValueText);

        ChangeIndicatorView trend = listHolder.changeIndicator;
        trend.setText(item.trendText);
        trend.setDirection(item.trendDirection);
    }

    /**
     * Inflates view_crypto_coinlist_item and wires the holder to onAssetClicked.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // static read of the holder class before it is used
        int itemType = CoinListItemHolder.ITEM_TYPE;
        Function1<AssetCode, Unit> callback = onAssetClicked;
        View view = InflaterUtils.checkAndGetInflater(callback, "onAssetClicked", parent)
                .inflate(R.layout.view_crypto_coinlist_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CoinListItemHolder(view, callback);
    }
}
