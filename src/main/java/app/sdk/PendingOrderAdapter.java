/*
 * Displays pending orders in a RecyclerView. Each row shows an optional icon, three text lines and
 * a click handler. setItems replaces the whole list and redraws it. Row ids come from each item's
 * id, so rows keep their identity across updates. Icons are loaded through the shared Coil
 * ImageLoader, and clicks are passed to the onOrderClicked callback with the order's string.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PendingOrderAdapter extends RecyclerView.Adapter {

    public final ImageLoader imageLoader;
    public final Function1<String, Unit> onOrderClicked;
    public final ArrayList<TransactionItem> items;

    public PendingOrderAdapter(ImageLoader imageLoader, Function1<? super String, Unit> onClicked) {
        this.imageLoader = imageLoader;
        this.onOrderClicked = (Function1<String, Unit>) onClicked;
        this.items = new ArrayList();
        // Stable ids let RecyclerView match rows between full refreshes, using the ids from
        // getItemId.
        setHasStableIds(true);
    }

    /** The pending order list's rows, replacing the ones shown. */
    public final void setItems(java.util.List<TransactionItem> items) {
        this.items.clear();
        // Copies the caller's elements into the adapter's own list, so later changes to the
        // caller's list have no effect until setItems is called again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from the item id's hashCode, so it follows the item rather than its
        // position.
        return this.items.get(position).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PendingOrderViewHolder pendingOrderViewHolder = (PendingOrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(pendingOrderViewHolder, "holder");
        TransactionItem item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        String iconUrl = item.iconUrl;
        ImageView imageView = pendingOrderViewHolder.icon;
        // Because rows are recycled, an item without an icon has to cancel any Coil request still
        // pending on the view and clear the old drawable. Otherwise it could show the previous
        // row's icon.
        if (iconUrl == null) {
            Intrinsics.checkNotNullExpressionValue(imageView, "icon");
            coil.util.CoilUtils.dispose(imageView);
            imageView.setImageDrawable(null);
        } else {
            Intrinsics.checkNotNullExpressionValue(imageView, "icon");
            AccountDescriptorKt.loadIcon(imageView, new AccountDescriptor(null, iconUrl), pendingOrderViewHolder.imageLoader);
        }
        pendingOrderViewHolder.titleView.setText(item.titleText);
        pendingOrderViewHolder.subtitleView.setText(item.subtitleText);
        pendingOrderViewHolder.detailView.setText(item.detailText);
        // A new listener is made on every bind so that it captures this row's current item, not
        // the item the holder last showed.
        pendingOrderViewHolder.itemView.setOnClickListener(new PendingOrderClickListener(pendingOrderViewHolder, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int flags = PendingOrderViewHolder.FLAGS;
        ImageLoader imageLoader = this.imageLoader;
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Function1<String, Unit> onClicked = this.onOrderClicked;
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the layout params are resolved against it.
        View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_pending_order_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new PendingOrderViewHolder(inflate, imageLoader, onClicked);
    }
}
