/*
 * RecyclerView adapter that shows income source items with their display text and selected state.
 * Each row click goes through a dispatcher built from this adapter and the bound item.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public final class ItemAdapter extends RecyclerView.Adapter {
    public final Function1<IncomeSource, Unit> onClick;
    public final ArrayList items;

    public ItemAdapter(IncomeSourceClickHandler onClick) {
        this.onClick = onClick;
        this.items = new ArrayList();
        // Stable ids have to be enabled before the adapter gets observers, which is why this runs
        // in the constructor.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The income source's ordinal is the row id, so each income source should appear at most
        // once in the list for the ids to stay unique.
        return ((IncomeSourceItem) items.get(i)).incomeSource.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        IncomeSourceItem item = (IncomeSourceItem) items.get(i);
        holder.bind(item.displayText, item.selected);

        // A new listener is set on every bind, so a recycled row clicks through to the item it now
        // shows.
        holder.itemView.setOnClickListener(new ClickDispatcher(3, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int viewType = ContactViewHolder.VIEW_TYPE;

        return ContactViewHolder.Companion.create(parent);
    }
}
