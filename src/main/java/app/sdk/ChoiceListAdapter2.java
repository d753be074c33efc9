/*
 * Shows a list of selectable choices in a RecyclerView, marking selected ones with a tick and
 * reporting a tapped choice's id to the onChoiceSelected callback. setItems replaces the whole
 * list and redraws it; each row's view holder is created with the callback and then bound to the
 * item at its position.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceListAdapter2 extends RecyclerView.Adapter {

    /**
     * Receives the id of a tapped choice; handed to every holder this adapter creates.
     */
    public final Function1<String, Unit> onChoiceSelected;

    public final ArrayList items;

    public ChoiceListAdapter2(Function1<? super String, Unit> onChoiceSelected) {
        this.onChoiceSelected = (Function1<String, Unit>) onChoiceSelected;
        this.items = new ArrayList();
        // Stable ids let RecyclerView match rows across refreshes; they come from getItemId below.
        setHasStableIds(true);
    }

    public final void setItems(List<ChoiceItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        // With no finer change notification, every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        String id = ((ChoiceItem) this.items.get(position)).id;
        // Ids are the hash of the choice's string id, so the same choice keeps the same row id
        // after setItems.
        return (long) id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ChoiceItem item = (ChoiceItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        holder.label.setText(item.text);
        // Passing 0 as the end drawable clears a tick left from an earlier binding of this
        // recycled row.
        int selectedRes = item.isSelected ? R.drawable.ic_inline_tick : 0;
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selectedRes, 0);
        View view = holder.itemView;
        // The click listener is replaced on every bind, so a recycled row reports the id of the
        // item it now shows.
        view.setOnClickListener(v -> holder.listener.invoke(item.id));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_kyc_list_choice, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ChoiceViewHolder(this.onChoiceSelected, view);
    }
}
