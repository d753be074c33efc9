/*
 * Shows a list of order-type info cards in a RecyclerView, each with a title, a message and an
 * image. items holds the entries and getItemCount reports its size. onCreateViewHolder inflates
 * one card layout for every view type, and onBindViewHolder copies an entry's fields into the
 * holder's views.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged"})
public final class InstrumentOrderTypeAdapter extends RecyclerView.Adapter {
    // Entries must be OverlayContent.StaticImageContent; anything else fails the cast in
    // onBindViewHolder.
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderTypeInfoViewHolder holder = (OrderTypeInfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        OverlayContent.StaticImageContent item = (OverlayContent.StaticImageContent) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        holder.titleView.setText(item.title);
        holder.messageView.setText(item.message);
        holder.imageView.setImageResource(item.imageRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int type = OrderTypeInfoViewHolder.TYPE;
        // Inflated against the parent to get layout parameters but not attached to it, because
        // RecyclerView attaches the view itself.
        View view = ViewInflater.inflate(parent, R.layout.view_instrument_order_type_info, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OrderTypeInfoViewHolder(view);
    }
}
