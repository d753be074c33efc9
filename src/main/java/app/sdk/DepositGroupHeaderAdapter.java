/*
 * List adapter with exactly one header row for a deposit group. The boolean chosen at construction
 * picks between two header layouts, and the sweep callback is handed to each
 * DepositGroupHeaderViewHolder it creates. Binding sets nothing, so the row's content comes only
 * from creation.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class DepositGroupHeaderAdapter extends BaseListAdapter {
    public final boolean green;
    public final Function0<Unit> onSweepClicked;

    public DepositGroupHeaderAdapter(boolean green, Function0<Unit> onSweepClicked) {
        this.green = green;
        this.onSweepClicked = onSweepClicked;
        // Stable ids hold because the id is the position, and with one item that position is
        // always 0.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws ClassCastException for any other holder type; beyond that check nothing
        // is bound.
        Intrinsics.checkNotNullParameter((DepositGroupHeaderViewHolder) holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int headerViewType = DepositGroupHeaderViewHolder.VIEW_TYPE;
        Function0<Unit> onSweepClicked = this.onSweepClicked;
        Intrinsics.checkNotNullParameter(onSweepClicked, "onNewSweepClicked");
        // viewType is ignored, so the layout depends only on green, which is fixed at
        // construction.
        View view = this.green
                ? ViewInflater.inflate(parent, R.layout.view_deposit_group_header_item_green, parent, false)
                : ViewInflater.inflate(parent, R.layout.view_deposit_group_header_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DepositGroupHeaderViewHolder(view, onSweepClicked);
    }
}
