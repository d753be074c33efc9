/*
 * Recycler adapter that always reports exactly one row: an optional title above a segmented picker
 * built from the options list, with the selected index applied on each bind. Callers set title,
 * options and selectedIndex directly. The row's view holder receives the option click and date
 * range callbacks when it is created.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged"})
public final class SegmentedPickerAdapter extends BaseListAdapter {
    public CharSequence title;
    public final Function1<Integer, Unit> optionClickListener;
    public final Function0<Unit> dateRangeListener;
    public final ArrayList options;
    // Starts at -1 and is passed to the picker unchanged on every bind.
    public int selectedIndex;

    public SegmentedPickerAdapter(Function0<Unit> dateRangeClickHandler, Function1<Integer, Unit> listTypeClickHandler) {
        this.optionClickListener = listTypeClickHandler;
        this.dateRangeListener = dateRangeClickHandler;
        this.options = new ArrayList();
        this.selectedIndex = -1;
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CryptoOverviewSummaryViewHolder holder = (CryptoOverviewSummaryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CharSequence title = this.title;
        ArrayList options = this.options;
        Number selectedIndex = this.selectedIndex;
        Intrinsics.checkNotNullParameter(options, "segmentedPickerOptions");
        TextView titleView = holder.titleView;
        titleView.setText(title);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        SegmentedPickerContainer container = holder.segmentedPickerContainer;
        Intrinsics.checkNotNullExpressionValue(container, "segmentedPickerContainer");
        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(options, 10));
        // Every option must be a CharSequence. Each one becomes an unselected SegmentOption, and
        // the list is presized to the option count.
        for (CharSequence option : (ArrayList<CharSequence>) options) {
            list.add(new SegmentOption(option, false));
        }
        container.setOptions(list, 1);
        container.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
        // selectedIndex is boxed from an int, so this check always passes and the picker receives
        // the index on each bind, including the initial -1.
        if (selectedIndex != null) {
            container.setSelectedIndex(selectedIndex.intValue());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function1<Integer, Unit> function1 = this.optionClickListener;
        Intrinsics.checkNotNullParameter(function1, "onSegmentedOptionClickedListener");
        Function0<Unit> function0 = this.dateRangeListener;
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // the row itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_crypto_overview_summary, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CryptoOverviewSummaryViewHolder(view, function0, function1);
    }
}
