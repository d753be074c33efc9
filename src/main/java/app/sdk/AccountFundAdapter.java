/*
 * Drives a RecyclerView list of fund accounts with an optional header row first and an add-account
 * row last, showing three shimmer placeholders while isLoading is true. getItemCount,
 * getItemViewType, getItemId and onBindViewHolder all apply the same position mapping, so the
 * header, the items and the trailing row must be read the same way in each of them. Clicks reach
 * the callbacks given to the constructor, which are handed to the view holders created here.
 * Nothing in this class calls notify methods, so whoever changes isLoading, items or header drives
 * the refresh.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

public final class AccountFundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageLoader imageLoader;
    public final Function1<String, Unit> onFundClick;
    public final Function1<String, Unit> onPromoClick;
    public final Function0<Unit> onAddAccountClick;
    /**
     * Starts true, so a new adapter shows placeholders until a caller clears it.
     */
    public boolean isLoading;
    public final ArrayList<FundAccountItem> items;
    /**
     * Optional first row; when non-null it shifts every item down one position.
     */
    public FundAccountItem header;

    public AccountFundAdapter(
            ImageLoader imageLoader,
            Function1<String, Unit> onFundClick,
            Function1<String, Unit> onPromoClick,
            Function0<Unit> onAddAccountClick) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.onFundClick = onFundClick;
        this.onPromoClick = onPromoClick;
        this.onAddAccountClick = onAddAccountClick;
        this.isLoading = true;
        this.items = new ArrayList<>();
        // Stable ids come from getItemId, which hashes each row's id string.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        int i;
        if (this.isLoading) {
            // Three fixed placeholder rows, no matter how many items are already held.
            return 3;
        }
        if (this.header != null) {
            // Items plus the header plus the add-account row: 4 items with a header give 6 rows.
            i = this.items.size() + 2;
        } else {
            i = this.items.size() + 1;
        }
        return i;
    }

    @Override
    public final long getItemId(int position) {
        // Rows map to items as in onBindViewHolder: the header first when there is one. Positions
        // past the items (the add-account row) get id 0.
        if (this.header != null) {
            if (position == 0) {
                return this.header.id.hashCode();
            }
            position--;
        }
        return position < this.items.size() ? this.items.get(position).id.hashCode() : 0L;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // While loading, every row is type 0, the shimmer placeholder.
        if (this.isLoading) {
            viewType = 0;
        } else if (this.header != null && position == 0) {
            viewType = 2;
        } else if (position == getItemCount() - 1) {
            viewType = 3;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only fund rows, the header included, are bound; shimmer and add-account holders take no
        // per-position data.
        if (holder instanceof FundAccountViewHolder) {
            FundAccountItem item;
            if (this.header == null) {
                item = this.items.get(position);
            } else if (position == 0) {
                item = this.header;
            } else {
                item = this.items.get(position - 1);
            }
            FundAccountViewHolder viewHolder = (FundAccountViewHolder) holder;
            Intrinsics.checkNotNullParameter(item, "target");
            ImageView imageView = viewHolder.icon;
            Intrinsics.checkNotNullExpressionValue(imageView, "icon");
            GeometryUtils.loadIcon(imageView, item.iconUrl, viewHolder.imageLoader);
            viewHolder.titleView.setText(item.title);
            viewHolder.subtitleView.setText(item.subtitle);
            viewHolder.detailView.setText(item.detail);
            // Listeners are replaced on every bind, so a recycled holder never keeps the previous
            // row's item.
            viewHolder.itemView.setOnClickListener(new FundAccountClickListener(0, viewHolder, item));
            viewHolder.itemView.setOnLongClickListener(new FundAccountLongClickListener(viewHolder, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        if (viewType != 0) {
            Function1<String, Unit> onFundClick = this.onFundClick;
            Function1<String, Unit> onPromoClick = this.onPromoClick;
            // View types: 0 shimmer, 1 fund row, 2 header (the same holder built with true), 3
            // add-account row; any other value throws.
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType != 3) {
                        throw new IllegalStateException("Invalid view type".toString());
                    }
                    Function0<Unit> addAccountClick = this.onAddAccountClick;
                    View inflate = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_au_fund_account_add, parent, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "view");
                    viewHolder = new AddFundAccountViewHolder(inflate, addAccountClick);
                } else {
                    viewHolder = FundAccountViewHolder.Companion.create(parent, true, this.imageLoader, onFundClick, onPromoClick);
                }
            } else {
                viewHolder = FundAccountViewHolder.Companion.create(parent, false, this.imageLoader, onFundClick, onPromoClick);
            }
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_au_fund_account_shimmer_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new FundAccountShimmerViewHolder(view);
        }
        return viewHolder;
    }
}
