/*
 * Single-row RecyclerView adapter for a transaction summary header. Its public fields hold the
 * label, date range, picker options, selected index and loading flag, and each bind pushes them
 * into the holder's header, subtitle, shimmer and segmented picker. The click handlers given at
 * construction go to every created view holder. Field changes appear only when the row is bound
 * again.
 */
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
    public final Function1<Integer, Unit> onOptionClicked;
    public final Function0<Unit> onDateRangeClicked;
    // Entries are read as CharSequence labels for the segmented picker; an empty list hides the
    // picker.
    public final ArrayList options;
    public boolean loading;
    public CharSequence label;
    public CharSequence dateRange;
    /** With no transactions in the month, the month's totals are hidden. */
    public boolean noTransactions;
    // Starts at -1 and is passed to the picker as it stands on every bind.
    public int selectedIndex;

    public TransactionSummaryAdapter(Function0<Unit> dateRangeClickHandler, Function1<Integer, Unit> listTypeOptionHandler) {
        this.onOptionClicked = listTypeOptionHandler;
        this.onDateRangeClicked = dateRangeClickHandler;
        this.options = new ArrayList();
        this.selectedIndex = -1;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, whatever the options or loading state.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionSummaryViewHolder holder = (TransactionSummaryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CharSequence label = this.label;
        // When noTransactions is set the subtitle becomes null, which hides it unless loading.
        CharSequence subtitle = this.noTransactions ? null : this.dateRange;
        ArrayList options = this.options;
        Integer selectedIndex = Integer.valueOf(this.selectedIndex);
        boolean loading = this.loading;
        Intrinsics.checkNotNullParameter(options, "segmentedPickerOptions");
        holder.headerTextView.setText(label);
        boolean pickerHidden = true;
        // The header is GONE for a null or empty label and VISIBLE otherwise.
        holder.headerTextView.setVisibility((label != null && label.length() != 0 ? 0 : 1) != 0 ? View.GONE : View.VISIBLE);
        View view = holder.shimmerSpentThisMonth;
        Intrinsics.checkNotNullExpressionValue(view, "shimmerSpentThisMonth");
        view.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.subtitleTextView.setText(subtitle);
        // While loading, the subtitle is INVISIBLE and keeps its space in the layout; with no text
        // it is GONE, and otherwise it is shown.
        if (loading) {
            holder.subtitleTextView.setVisibility(View.INVISIBLE);
        } else if (subtitle == null || subtitle.length() == 0) {
            holder.subtitleTextView.setVisibility(View.GONE);
        } else {
            holder.subtitleTextView.setVisibility(View.VISIBLE);
        }
        SegmentedPickerContainer segmentedPickerContainer = holder.segmentedPickerContainer;
        Intrinsics.checkNotNullExpressionValue(segmentedPickerContainer, "segmentedPickerContainer");
        SegmentedPickerContainer segmentedPickerContainer2 = segmentedPickerContainer;
        // Each option becomes a SegmentOption with false, and the picker's options are replaced on
        // every bind.
        ArrayList segmentOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator it = options.iterator();
        while (it.hasNext()) {
            CharSequence option = (CharSequence) it.next();
            segmentOptions.add(new SegmentOption(option, false));
        }
        segmentedPickerContainer2.setOptions(segmentOptions, 1);
        // The picker shows only with at least one option and no loading; three options while
        // loading still leave it GONE.
        if (!(options.isEmpty() || loading)) {
            pickerHidden = false;
        }
        segmentedPickerContainer2.setVisibility(pickerHidden ? View.GONE : View.VISIBLE);
        // The index is applied after setOptions, so it refers to the option list just set.
        if (selectedIndex != null) {
            segmentedPickerContainer2.setSelectedIndex(selectedIndex.intValue());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function1<Integer, Unit> function1 = this.onOptionClicked;
        Intrinsics.checkNotNullParameter(function1, "onSegmentedOptionClickedListener");
        Function0<Unit> function0 = this.onDateRangeClicked;
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_jar_overview_transaction_activity_summary, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // The holder receives both the date range handler and the option handler.
        return new TransactionSummaryViewHolder(inflate, function0, function1);
    }
}
