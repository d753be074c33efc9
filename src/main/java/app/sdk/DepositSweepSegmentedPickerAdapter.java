/*
 * Shows deposit sweep options as a segmented picker inside a list's one header row. The options
 * list holds the segment titles and selectedIndex holds the chosen position. Each bind rebuilds
 * the picker's segments from both fields, so changes to them show up on the next bind. The click
 * callback goes to the view holder when the row is created.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("NotifyDataSetChanged")
public final class DepositSweepSegmentedPickerAdapter extends BaseListAdapter {

  public final Function1<Integer, Unit> onOptionClicked;
  /**
   * A raw list, but onBindViewHolder casts its elements to String, so only titles may be stored
   * here.
   */
  public final ArrayList options;
  /**
   * Starts at -1, meaning no selection; any negative value leaves the picker's current selection
   * as it is on bind.
   */
  public int selectedIndex;

  public DepositSweepSegmentedPickerAdapter(
      Function1<Integer, Unit> onOptionClicked,
      boolean flag) {
    super();
    this.onOptionClicked = onOptionClicked;
    this.options = new ArrayList();
    this.selectedIndex = -1;
    this.setHasStableIds(true);
  }

  @Override
  public final int itemCount() {
    // Always one row, the picker itself, however many options there are; with no options it still
    // binds and shows an empty picker.
    return 1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SegmentedPickerViewHolder pickerHolder = (SegmentedPickerViewHolder) holder;
    Intrinsics.checkNotNullParameter(pickerHolder, "holder");
    ArrayList options = this.options;
    // Turns a negative index into null so the selection call below is skipped; for example, 2
    // selects the third segment.
    Number selectedIndex = this.selectedIndex >= 0 ? Integer.valueOf(this.selectedIndex) : null;
    Intrinsics.checkNotNullParameter(options, "segmentedOptions");
    ArrayList segmentOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));

    for (String title : (ArrayList<String>) options) {
      // Each segment is built unselected, and the selection is then applied by index once the
      // segments are set.
      segmentOptions.add(new SegmentOption(title, false));
    }

    SegmentedPickerContainer segmentedPicker = pickerHolder.segmentedPickerContainer;
    segmentedPicker.setOptions(segmentOptions, 2);
    if (selectedIndex != null) {
      segmentedPicker.setSelectedIndex(selectedIndex.intValue());
    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Function1<Integer, Unit> listener = this.onOptionClicked;
    View view = android.view.LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_deposit_sweep_activity_header, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    // The holder gets the adapter's callback, which receives the clicked option's index.
    return new SegmentedPickerViewHolder(view, listener);
  }
}
