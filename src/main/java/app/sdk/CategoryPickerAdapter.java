package app.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;

/**
 * Lists transaction categories with their icons and marks the selected ones with a trailing tick.
 */
public final class CategoryPickerAdapter extends BaseListAdapter {
    public final by4 imageLoader;
    public final a54<String, rdb> categoryClickListener;
    /**
     * Holds TransactionCategoryPickerItem objects, since the bind and id methods cast every
     * element to that type.
     */
    public final ArrayList items;

    public CategoryPickerAdapter(by4 imageLoader, CategoryClickHandler categoryClickListener) {
        rf5.f(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.categoryClickListener = categoryClickListener;
        this.items = new ArrayList<>();
        // Ids come from category ids, so a category keeps the same id across list updates.
        setHasStableIds(true);
    }

    @Override
    public final int b() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((TransactionCategoryPickerItem) this.items.get(position)).categoryId.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.d0 holder, int position) {
        TransactionCategoryPickerItemViewHolder viewHolder = (TransactionCategoryPickerItemViewHolder) holder;
        rf5.f(viewHolder, "holder");
        TransactionCategoryPickerItem item = (TransactionCategoryPickerItem) this.items.get(position);
        rf5.f(item, "item");
        String name = item.name;
        TextView nameView = viewHolder.nameView;
        nameView.setText(name);
        ImageView iconView = viewHolder.iconView;
        rf5.e(iconView, "iconView");
        hy4.a requestBuilder = new hy4.a(iconView.getContext());
        requestBuilder.c = item.icon;
        requestBuilder.e(iconView);
        requestBuilder.c();
        hy4 imageRequest = requestBuilder.a();
        viewHolder.imageLoader.c(imageRequest);
        boolean b = item.isSelected;
        nameView.setSelected(b);
        iconView.setSelected(b);
        // The tick goes in the end slot. Passing 0 clears it, so a recycled row does not keep a
        // stale tick.
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, b ? R.drawable.ic_inline_tick : 0, 0);
        // Set on every bind so a recycled holder acts on its current item.
        viewHolder.itemView.setOnClickListener(new ItemClickHandler(2, viewHolder, item));
    }

    @Override
    public final RecyclerView.d0 onCreateViewHolder(ViewGroup parent, int viewType) {
        rf5.f(parent, "parent");
        by4 loader = this.imageLoader;
        rf5.f(loader, "imageLoader");
        a54<String, rdb> clickListener = this.categoryClickListener;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = CreationUtil.inflaterFor(clickListener, "onCategoryClickedListener", parent)
                .inflate(R.layout.view_transaction_category_picker_item, parent, false);
        rf5.e(view, "view");
        return new TransactionCategoryPickerItemViewHolder(view, loader, clickListener);
    }
}
