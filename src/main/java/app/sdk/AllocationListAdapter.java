/*
 * Adapts a list of FeaturedEtfItem entries to RecyclerView rows. Each row is inflated from the
 * autopilot allocation item layout and bound by an EtfItemViewHolder. Every holder it creates gets
 * the adapter's one image loader and one slider callback, so slider changes from all rows arrive
 * through the same Function2 of a String and a Float. The item list starts empty here, and row ids
 * come from each item's itemId hash.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import coil.ImageLoader;

public final class AllocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    
    public final Function2<String, Float, Unit> onSliderValueChanged;
    public final ImageLoader imageLoader;
    /**
     * The list is raw, and its elements are cast to FeaturedEtfItem on read. Any other element
     * type fails with ClassCastException in getItemId or onBindViewHolder.
     */
    public final ArrayList items;

    public AllocationListAdapter(ImageLoader imageLoader, Function2<String, Float, Unit> onSliderValueChanged) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.onSliderValueChanged = onSliderValueChanged;
        this.items = new ArrayList();
        // RecyclerView only allows stable ids to be switched on before an observer is registered,
        // which is why this is done in the constructor.
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    
    @Override
    public long getItemId(int position) {
        // The id is the itemId hash widened to long, so items with equal itemId share an id.
        return ((FeaturedEtfItem) this.items.get(position)).itemId.hashCode();
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EtfItemViewHolder viewHolder = (EtfItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        FeaturedEtfItem item = (FeaturedEtfItem) this.items.get(position);
        viewHolder.bind(item);
    }

    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int holderType = EtfItemViewHolder.DEFAULT_VIEW_TYPE;
        ImageLoader imageLoader = this.imageLoader;
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Function2<String, Float, Unit> onSliderValueChanged = this.onSliderValueChanged;
        Intrinsics.checkNotNullParameter(onSliderValueChanged, "onSliderValueChanged");
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_au_autopilot_allocation_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new EtfItemViewHolder(inflate, imageLoader, onSliderValueChanged);
    }
}
