/*
 * RecyclerView adapter for onboarding story pages, with one layout per position. The constructor
 * fixes the page list from two flags. onCreateViewHolder inflates the layout for a position.
 * onBindViewHolder writes every entry of the labels map, view id to text, into whichever of those
 * views the page contains.
 */
package app.sdk;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.Map;

public final class OnboardingStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout resource ids in display order: four pages always, plus stockback and pnpl when their
     * flags are set, so between four and six entries.
     */
    public final ArrayList items;
    /**
     * Set labels before pages are bound; nothing in this class refreshes pages that are already
     * bound when the map is replaced.
     */
    public Map<Integer, String> labels;

    public static final class StoryViewHolder extends RecyclerView.ViewHolder {
        public StoryViewHolder(View view) {
            super(view);
        }
    }

    public OnboardingStoriesAdapter(boolean showStockback, boolean showPnpl) {
        // Optional pages are passed as null when their flag is off and left out, so items holds
        // only the pages shown and onCreateViewHolder can unbox every entry.
        this.items = new ArrayList(ArraysKt.filterNotNull(new Integer[]{Integer.valueOf(R.layout.view_au_onboarding_stories_intro), showStockback ? Integer.valueOf(R.layout.view_au_onboarding_stories_stockback) : null, showPnpl ? Integer.valueOf(R.layout.view_au_onboarding_stories_pnpl) : null, Integer.valueOf(R.layout.view_au_onboarding_stories_featuredetfs), Integer.valueOf(R.layout.view_au_onboarding_stories_shares), Integer.valueOf(R.layout.view_au_onboarding_stories_autopilot)}));
        this.labels = MapsKt.emptyMap();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The view type is the position itself, so each page gets its own type, and
        // onCreateViewHolder uses it as an index into items.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        for (Map.Entry<Integer, String> entry : this.labels.entrySet()) {
            int viewId = entry.getKey().intValue();
            String value = entry.getValue();
            TextView textView = (TextView) viewHolder.itemView.findViewById(viewId);
            // Ids that are missing from this page's layout are skipped; an id that matches a view
            // that isn't a TextView fails the cast above.
            if (textView != null) {
                textView.setText(value);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(((Number) this.items.get(i)).intValue(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "itemView");
        return new StoryViewHolder(viewInflate);
    }
}
