/*
 * RecyclerView adapter for a list of selectable text choices. Callers fill the public items list
 * with ChoiceItem objects. Each row shows the title, plus a tick drawable when the item is
 * selected. The selection listener passed in is handed to each view holder and used when inflating
 * rows.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;

public final class ChoiceListAdapter extends RecyclerView.Adapter {
    public final Function1<String, Unit> listener;
    /**
     * Holds ChoiceItem values; callers must notify the adapter after changing it.
     */
    public final ArrayList items;

    public ChoiceListAdapter(ExemptionSelectionHandler listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        // Stable ids come from getItemId, so RecyclerView can keep rows matched to items across
        // updates.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Uses the id's hashCode, so two ids with equal hashes give equal row ids.
        return ((ChoiceItem) this.items.get(i)).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        ChoiceViewHolder viewHolder = (ChoiceViewHolder) d0Var;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ChoiceItem item = (ChoiceItem) this.items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");
        viewHolder.textView.setText(item.title);
        // Puts the tick on the end side; passing 0 when unselected clears a tick left on a
        // recycled row.
        viewHolder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.selected ? R.drawable.ic_inline_tick : 0, 0);
        viewHolder.itemView.setOnClickListener(new BillGroupTransactionClickListener(1, viewHolder, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int classFlag = ChoiceViewHolder.CLASS_FLAG;
        Function1<String, Unit> listener = this.listener;
        // Inflates without attaching, because RecyclerView attaches the row itself.
        View view = InflaterHelper.checkedInflater(listener, "onExemptionSelected", viewGroup).inflate(R.layout.view_kyc_list_choice, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ChoiceViewHolder(listener, view);
    }
}
