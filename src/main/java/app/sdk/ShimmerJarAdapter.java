/*
 * Adapter for a loading placeholder that always shows six identical shimmer jar items, whose
 * stable IDs equal their positions. Binding does nothing beyond a null check, because the items
 * carry no data.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShimmerJarAdapter extends BaseListAdapter {
    @Override
    public final int itemCount() {
        // Fixed count that does not depend on any data.
        return 6;
    }

    @Override
    public final long getItemId(int position) {
        // Positions never change in a list of constant size, so they can serve as stable IDs.
        return position;
    }

    public ShimmerJarAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlaceholderViewHolder2 holder = (PlaceholderViewHolder2) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int placeholderType = PlaceholderViewHolder2.VIEW_TYPE;
        View view = ViewInflater.inflate(viewGroup, R.layout.view_home_stash_jar_section_shimmer_jar_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PlaceholderViewHolder2(view);
    }
}
