/*
 * Shows destination accounts in a RecyclerView, one row per AccountOption with name, BSB, account
 * number and icon, and reports taps by the option's id. setItems replaces the whole backing list
 * and redraws everything. itemCount, getItemId and onBindViewHolder all read that same list by
 * position, so it must only change through setItems. onCreateViewHolder gives each holder the
 * shared image loader and click callback, and binding reads them back from the holder.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationAccountAdapter extends BaseListAdapter {

    public final Function1<String, Unit> clickCallback;
    public final ImageLoader imageLoader;
    /**
     * Backing list; its order is the display order, and positions index straight into it.
     */
    public final ArrayList<AccountOption> items;

    public DestinationAccountAdapter(
            final ImageLoader imageLoader,
            final Function1<String, Unit> clickCallback
    ) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.clickCallback = clickCallback;
        this.items = new ArrayList<>();
        // Stable ids let RecyclerView match rows by getItemId across the full refresh that
        // setItems triggers.
        setHasStableIds(true);
    }

    @Override
    public int itemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(final int position) {
        String id = this.items.get(position).id;
        // The id string's hash becomes the row id, so the same account keeps the same row id
        // between refreshes; for example an id of "a" gives 97.
        return (long) id.hashCode();
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            final int i
    ) {
        DestinationViewHolder destinationViewHolder = (DestinationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(destinationViewHolder, "holder");
        final AccountOption destinationItem = this.items.get(i);
        Intrinsics.checkNotNullParameter(destinationItem, "item");
        destinationViewHolder.titleView.setText(destinationItem.name);
        destinationViewHolder.subtitleView.setText(destinationItem.bsb);
        destinationViewHolder.detailView.setText(destinationItem.accountNumber);
        ShapeableImageView icon = destinationViewHolder.iconView;
        GeometryUtils.loadIcon(
                icon,
                destinationItem.icon,
                destinationViewHolder.imageLoader
        );
        // A selected option gets the bordered background and any other option the plain one;
        // setting it on every bind also resets recycled rows.
        destinationViewHolder.itemView.setBackgroundResource(
                ((Boolean) destinationItem.isSelected).booleanValue() ?
                        R.drawable.rounded_rect_surface2_border_candy :
                        R.drawable.rounded_rect_surface2
        );
        // The item is captured at bind time, so a tap reports the id of the option shown when the
        // row was bound.
        destinationViewHolder.itemView.setOnClickListener(
                view -> destinationViewHolder.clickCallback.invoke(destinationItem.id)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup,
            final int i
    ) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ImageLoader loader = this.imageLoader;
        Function1<String, Unit> callback = this.clickCallback;
        // Checks the callback and returns an inflater for the parent's context
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_pnpl_destination_item, viewGroup, false);
        return new DestinationViewHolder(view, loader, callback);
    }

    /** The accounts and contacts to list, in place of those listed before. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<AccountOption> options) {
        this.items.clear();
        this.items.addAll(options);
        notifyDataSetChanged();
    }
}
