/*
 * Drives a RecyclerView of popular sources. While isShimmering is set, or before any rows arrive,
 * it reports six placeholder slots; once items holds SweeperRow entries it shows one card per row
 * with its bitmap and shadow color. Card clicks go through PopularSourceClickListener with the
 * bound row, and each view holder gets the three-string click callback when created.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;

@SuppressLint({"NotifyDataSetChanged"})
public final class PopularSourceAdapter extends RecyclerView.Adapter {
    public boolean isShimmering;
    // Elements are cast to SweeperRow when read, so every entry must be one, and positions must
    // line up with the count getItemCount reports.
    public final ArrayList items;
    public final Function3<String, String, String, Unit> onPopularSourceClicked;

    public PopularSourceAdapter(PopularSourceClickHandler popularSourceClickHandler) {
        this.onPopularSourceClicked = popularSourceClickHandler;
        this.items = new ArrayList();
        setHasStableIds(true);
    }

    // Shows six placeholder items while shimmering or when there is nothing to show yet.
    @Override
    public final int getItemCount() {
        return this.isShimmering ? 6 : this.items.size() > 0 ? this.items.size() : 6;
    }

    @Override
    public final long getItemId(int i) {
        if (this.isShimmering) {
            // Placeholder slots carry no data, so their position doubles as the id, giving ids 0
            // to 5.
            return i;
        }
        // Real rows take the hash of their id, so a row keeps its id when it moves position.
        return this.items.size() > 0 ? ((SweeperRow) this.items.get(i)).id.hashCode() : i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PopularSourceViewHolder holder = (PopularSourceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.shimmerSourceImage;
        ImageView imageView = holder.otherSourceImage;
        // Views are recycled, so the card is made visible first to undo the GONE state a previous
        // empty bind may have left.
        holder.sourceCard.setVisibility(0);
        if (this.isShimmering) {
            Intrinsics.checkNotNullExpressionValue(view, "shimmerSourceImage");
            view.setVisibility(0);
            Intrinsics.checkNotNullExpressionValue(imageView, "otherSourceImage");
            imageView.setVisibility(8);
            return;
        }
        ArrayList arrayList = this.items;
        if (arrayList.size() > 0) {
            SweeperRow sweeperRow = (SweeperRow) arrayList.get(i);
            Intrinsics.checkNotNullParameter(sweeperRow, "depositSweepType");
            Intrinsics.checkNotNullExpressionValue(view, "shimmerSourceImage");
            view.setVisibility(8);
            Intrinsics.checkNotNullExpressionValue(imageView, "otherSourceImage");
            imageView.setVisibility(0);
            imageView.setImageBitmap(sweeperRow.image);
            // The outline shadow color setters exist only from API level 28, so older devices keep
            // the default shadow.
            if (Build.VERSION.SDK_INT >= 28) {
                holder.sourceCard.setOutlineAmbientShadowColor(sweeperRow.color);
                holder.sourceCard.setOutlineSpotShadowColor(sweeperRow.color);
            }
            holder.itemView.setOnClickListener(new PopularSourceClickListener(holder, sweeperRow));
            return;
        }
        // Not shimmering and no rows: all six slots are bound, but each card is hidden as GONE.
        holder.sourceCard.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int viewType = PopularSourceViewHolder.VIEW_TYPE;
        Function3<String, String, String, Unit> popularSourceClickHandler = this.onPopularSourceClicked;
        Intrinsics.checkNotNullParameter(popularSourceClickHandler, "onPopularSourceClicked");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_popular_source_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new PopularSourceViewHolder(inflate, popularSourceClickHandler);
    }
}
