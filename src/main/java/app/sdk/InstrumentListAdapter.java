/*
 * RecyclerView adapter for instrument rows. It starts in a loading state that shows three
 * placeholder rows. setItems replaces the whole list, ends loading and rebinds everything. Every
 * row uses an InstrumentViewHolder that shares the adapter's image loader and click listener. Row
 * ids come from each instrument id's hash, which keeps rows matched across full refreshes.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.List;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentListAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final Function1<String, Unit> instrumentClickListener;
    public final ArrayList items;
    public final ImageLoader imageLoader;
    /**
     * True until the first setItems call; while true, itemCount ignores the item list.
     */
    public boolean loading;

    public InstrumentListAdapter(ImageLoader imageLoader, Function1<? super String, Unit> instrumentClickListener) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.instrumentClickListener = (Function1<String, Unit>) instrumentClickListener;
        this.items = new ArrayList();
        this.loading = true;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged by getItemId.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        // Loading always shows exactly three rows; once loaded, an empty list shows none.
        return this.loading ? 3 : this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        ArrayList arrayList = this.items;
        // Positions past the stored items, such as placeholder rows, all get id 0.
        return i < arrayList.size() ? ((InstrumentItem) arrayList.get(i)).instrumentId.hashCode() : 0L;
    }

    public final void setItems(List<InstrumentItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // loading never becomes true again; the list is cleared and refilled, then every row is
        // rebound.
        this.loading = false;
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageLoader imageLoader = this.imageLoader;
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Function1<String, Unit> instrumentClickListener = this.instrumentClickListener;
        // Inflated without attaching to parent, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_instrument_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new InstrumentViewHolder(view, imageLoader, instrumentClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder only ever creates InstrumentViewHolder, so this cast holds.
        InstrumentViewHolder instrumentViewHolder = (InstrumentViewHolder) holder;
        ArrayList arrayList = this.items;
        // Positions beyond the stored items, as during loading, are bound with null.
        if (i < arrayList.size()) {
            instrumentViewHolder.bind((InstrumentItem) arrayList.get(i));
        } else {
            instrumentViewHolder.bind(null);
        }
    }
}
