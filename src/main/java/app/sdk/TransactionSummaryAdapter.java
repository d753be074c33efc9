package app.sdk;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged"})
public final class TransactionSummaryAdapter extends RecyclerView.Adapter {
    // Receives the index of the segment the user tapped.
    public final Function1<Integer, Unit> onOptionClicked;
    public final Function0<Unit> onDateRangeClicked;
    public final ArrayList options;
    public boolean loading;
    public CharSequence label;
    public CharSequence dateRange;
    /** With no transactions in the month, the month's totals are hidden. */
    public boolean noTransactions;
    public int selectedIndex;

    public TransactionSummaryAdapter(Function0<Unit> dateRangeClickHandler, Function1<Integer, Unit> listTypeOptionHandler) {
        this.onOptionClicked = listTypeOptionHandler;
        this.onDateRangeClicked = dateRangeClickHandler;
        this.options = new ArrayList();
        // -1 means no segment selected yet. The value is still passed to setSelectedIndex on every
        // bind.
        this.selectedIndex = -1;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // The adapter always shows exactly one summary row.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionSummaryViewHolder holder = (TransactionSummaryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CharSequence charSequence = this.label;
        CharSequence charSequence2 = this.noTransactions ? null : this.dateRange;
        ArrayList arrayList = this.options;
        Integer valueOf = Integer.valueOf(this.selectedIndex);
        boolean z = this.loading;
        Intrinsics.checkNotNullParameter(arrayList, "segmentedPickerOptions");
        holder.headerTextView.setText(charSequence);
        boolean z2 = true;
        // The header is GONE when its text is null or empty, and VISIBLE otherwise.
        holder.headerTextView.setVisibility((charSequence != null && charSequence.length() != 0 ? 0 : 1) != 0 ? View.GONE : View.VISIBLE);
        View view = holder.shimmerSpentThisMonth;
        Intrinsics.checkNotNullExpressionValue(view, "shimmerSpentThisMonth");
        // The shimmer placeholder shows only while loading.
        view.setVisibility(z ? View.VISIBLE : View.GONE);
        holder.subtitleTextView.setText(charSequence2);
        if (z) {
            // INVISIBLE while loading keeps the subtitle's space reserved, so the layout does not
            // jump when data arrives.
            holder.subtitleTextView.setVisibility(View.INVISIBLE);
        } else if (charSequence2 == null || charSequence2.length() == 0) {
            holder.subtitleTextView.setVisibility(View.GONE);
        } else {
            holder.subtitleTextView.setVisibility(View.VISIBLE);
        }
        SegmentedPickerContainer segmentedPickerContainer = holder.segmentedPickerContainer;
        Intrinsics.checkNotNullExpressionValue(segmentedPickerContainer, "segmentedPickerContainer");
        SegmentedPickerContainer segmentedPickerContainer2 = segmentedPickerContainer;
        // Rebuilt on every bind, with every option marked unselected; the selection is applied
        // separately below.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CharSequence charSequence3 = (CharSequence) it.next();
            arrayList2.add(new SegmentOption(charSequence3, false));
        }
        segmentedPickerContainer2.setOptions(arrayList2, 1);
        // The picker is hidden when there are no options or while loading.
        if (!(arrayList.isEmpty() || z)) {
            z2 = false;
        }
        segmentedPickerContainer2.setVisibility(z2 ? View.GONE : View.VISIBLE);
        if (valueOf != null) {
            segmentedPickerContainer2.setSelectedIndex(valueOf.intValue());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function1<Integer, Unit> function1 = this.onOptionClicked;
        Intrinsics.checkNotNullParameter(function1, "onSegmentedOptionClickedListener");
        Function0<Unit> function0 = this.onDateRangeClicked;
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_jar_overview_transaction_activity_summary, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new TransactionSummaryViewHolder(inflate, function0, function1);
    }
}
