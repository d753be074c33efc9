/*
 * Shows transaction categories in a RecyclerView, each row with a name, an icon loaded through
 * Coil, and a tick on the selected row. Rows are read from the mutable items list, which callers
 * fill with TransactionCategoryPickerItem objects. Stable ids come from each item's categoryId
 * hash. Each view holder receives the adapter's image loader and click listener, and a tap on a
 * row passes that row's categoryId to the holder's onCategorySelected callback.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryPickerAdapter extends BaseListAdapter {
    public final ImageLoader imageLoader;
    public final Function1<String, Unit> categoryClickListener;
    /**
     * Holds TransactionCategoryPickerItem entries; getItemId and onBindViewHolder cast each
     * element, so any other type throws ClassCastException.
     */
    public final ArrayList items;

    public CategoryPickerAdapter(ImageLoader imageLoader, Function1<String, Unit> categoryClickListener) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.categoryClickListener = categoryClickListener;
        this.items = new ArrayList<>();
        // Stable ids let RecyclerView match rows across data changes. Two categoryIds with the
        // same hashCode would get the same id.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the categoryId's int hashCode widened to long, so it always falls within the
        // int range.
        return ((TransactionCategoryPickerItem) this.items.get(position)).categoryId.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionCategoryPickerItemViewHolder viewHolder = (TransactionCategoryPickerItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        TransactionCategoryPickerItem item = (TransactionCategoryPickerItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        String name = item.name;
        TextView nameView = viewHolder.nameView;
        nameView.setText(name);
        ImageView iconView = viewHolder.iconView;
        Intrinsics.checkNotNullExpressionValue(iconView, "iconView");
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(iconView.getContext());
        requestBuilder.data(item.iconUrl);
        requestBuilder.target(iconView);
        ImageRequest imageRequest = requestBuilder.build();
        // The request is enqueued and runs asynchronously, so the icon appears only when it
        // completes. Each bind of a recycled view issues a new request.
        viewHolder.imageLoader.enqueue(imageRequest);
        boolean b = item.isSelected;
        nameView.setSelected(b);
        iconView.setSelected(b);
        // A selected row gets the tick at the relative end of its text; passing 0 clears the
        // drawable slot on an unselected row.
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, b ? R.drawable.ic_inline_tick : 0, 0);
        // The lambda captures this row's item, so the listener is replaced on every bind to keep
        // the reported id in step with the reused view.
        viewHolder.itemView.setOnClickListener(v -> viewHolder.onCategorySelected.invoke(item.categoryId));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageLoader loader = this.imageLoader;
        Intrinsics.checkNotNullParameter(loader, "imageLoader");
        Function1<String, Unit> clickListener = this.categoryClickListener;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_transaction_category_picker_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Inflating with attachToRoot set to false leaves it to RecyclerView to add the view to
        // the parent.
        return new TransactionCategoryPickerItemViewHolder(view, loader, clickListener);
    }
}
