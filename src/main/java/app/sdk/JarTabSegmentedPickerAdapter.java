/*
 * A RecyclerView adapter that shows the whole segmented picker as one row. onCreateViewHolder
 * inflates the picker layout into a SegmentedPickerViewHolder and hands it the click listener.
 * onBindViewHolder turns the stored labels into unselected SegmentOption objects and pushes them,
 * along with the selected index, into the picker container. Callers fill segmentedOptions and
 * selectedOptionIndex, then rebind.
 */
package app.sdk;

import android.view.LayoutInflater;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

import java.util.ArrayList;

public final class JarTabSegmentedPickerAdapter extends BaseListAdapter {

    /**
     * Handed to every view holder this adapter creates.
     */
    public final Function1<Integer, Unit> onSegmentedOptionClickedListener;
    /**
     * Elements are read as CharSequence during bind, so any other element type throws
     * ClassCastException there.
     */
    public final ArrayList segmentedOptions;
    /**
     * Starts at -1, and that value is passed to setSelectedIndex as it is.
     */
    public int selectedOptionIndex = -1;

    public JarTabSegmentedPickerAdapter(Function1<Integer, Unit> onSegmentedOptionClickedListener) {
        this.onSegmentedOptionClickedListener = onSegmentedOptionClickedListener;
        this.segmentedOptions = new ArrayList<>();
        // Stable ids let RecyclerView keep the single row's view across updates. Ids equal
        // positions, so that row always has id 0.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    // The whole picker is rendered as a single row
    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Function1<Integer, Unit> listener = this.onSegmentedOptionClickedListener;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jar_tab_segment_picker, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new SegmentedPickerViewHolder(inflate, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SegmentedPickerViewHolder holder = (SegmentedPickerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList segmentedOptions = this.segmentedOptions;
        // Boxing an int always gives a non-null Number, so the later null check always passes.
        Number selectedOptionIndex = this.selectedOptionIndex;
        Intrinsics.checkNotNullParameter(segmentedOptions, "segmentedOptions");
        SegmentedPickerContainer segmentedPickerContainer = holder.segmentedPickerContainer;
        Intrinsics.checkNotNullExpressionValue(segmentedPickerContainer, "segmentedPickerContainer");
        // Sized to the label list's size, or to 10 when the argument is not a Collection.
        ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segmentedOptions, 10));
        for (CharSequence option : (ArrayList<CharSequence>) segmentedOptions) {
            options.add(new SegmentOption(option, false));
        }
        int defaultSelectedIndex = SegmentedPickerContainer.DEFAULT_SELECTED_INDEX;
        segmentedPickerContainer.setOptions(options, 1);
        if (selectedOptionIndex != null) {
            segmentedPickerContainer.setSelectedIndex(selectedOptionIndex.intValue());
        }
    }
}
