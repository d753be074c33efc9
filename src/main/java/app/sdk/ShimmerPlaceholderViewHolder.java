/*
 * View holder that looks up each child view of one row once, by id: content, empty and non-empty
 * containers, text fields, a change indicator, prompt and reload views, and three ShimmerView
 * children. It groups the text-related views and the ShimmerViews into lists and wires the prompt
 * and reload clicks; the prompt's listener is given this holder, and reload goes to the supplied
 * onReload function.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.PillChangeIndicatorView;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShimmerPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int companionId;
    public final Function1<String, Unit> callback;
    public final View content;
    public final PillChangeIndicatorView changeIndicator;
    public final TextView changeValueView;
    public final View emptyState;
    public final View notEmptyState;
    public final TextView nameView;
    public final View promptView;
    public final View reloadButton;
    public final List<View> textViews;
    public final ArrayList shimmerViews;
    public final TextView valueView;

    static {
        companionId = 0;
    }

    public ShimmerPlaceholderViewHolder(View itemView, Function0 onReload, Function1 function1) {
        super(itemView);
        this.callback = function1;
        this.content = itemView.findViewById(R.id.content);
        this.emptyState = itemView.findViewById(R.id.empty);
        this.notEmptyState = itemView.findViewById(R.id.not_empty);
        this.nameView = (TextView) itemView.findViewById(R.id.name);
        this.valueView = (TextView) itemView.findViewById(R.id.value);
        this.changeValueView = (TextView) itemView.findViewById(R.id.change_value);
        this.changeIndicator = (PillChangeIndicatorView) itemView.findViewById(R.id.change_indicator);
        this.promptView = itemView.findViewById(R.id.prompt);
        this.reloadButton = itemView.findViewById(R.id.reload_button);
        // The change indicator is not a TextView, which is why this list is typed as View.
        this.textViews = kotlin.collections.CollectionsKt.listOf(new View[]{this.nameView, this.valueView, this.changeValueView, this.changeIndicator});
        Iterable shimmerIds = (Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{R.id.shimmer_name, R.id.shimmer_value, R.id.shimmer_change});
        // Capacity is taken from the id list through IterableSizes, with 10 passed as the
        // fallback.
        ArrayList destination = new ArrayList<>(IterableSizes.collectionSizeOrDefault(shimmerIds, 10));
        for (Number id : (Iterable<Number>) shimmerIds) {
            // Entries keep the id order name, value, change; an id missing from the layout adds
            // null rather than throwing.
            destination.add((ShimmerView) itemView.findViewById(id.intValue()));
        }
        this.shimmerViews = destination;
        this.promptView.setOnClickListener(new SwitchClickListener(this, 3));
        this.reloadButton.setOnClickListener(new ReloadClickListener(onReload, 1));
    }
}
