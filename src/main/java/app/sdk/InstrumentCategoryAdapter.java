/*
 * Shows one header row made of a description, a segmented picker and an optional action button.
 * The adapter keeps that row's state in its fields: description, option labels, selected index and
 * action label. Each setter replaces one piece and calls notifyItemChanged(0), so RecyclerView
 * rebinds position 0 and onBindViewHolder copies the whole state into the holder again. The three
 * click callbacks are given at construction and passed on to each holder created.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.GhostButton;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

import java.util.ArrayList;

public final class InstrumentCategoryAdapter extends RecyclerView.Adapter {
    public final Function1<Integer, Unit> onSegmentedOptionClicked;
    public final Function0<Unit> onItemOptionClicked;
    public final Function0<Unit> onActionClicked;
    public CharSequence description = "";
    /**
     * Final list refilled in place by setSegmentedPickerOptions, so its reference never changes.
     */
    public final ArrayList<CharSequence> segmentedOptions = new ArrayList();
    /**
     * Starts at 0 and is passed to the picker unchecked on each bind.
     */
    public int selectedIndex;
    public CharSequence actionText;

    public InstrumentCategoryAdapter(final Function1<Integer, Unit> listTypeOptionClickHandler, final Function0<Unit> itemOptionClickHandler, final Function0<Unit> onActionClicked) {
        super();
        this.onSegmentedOptionClicked = listTypeOptionClickHandler;
        this.onItemOptionClicked = itemOptionClickHandler;
        this.onActionClicked = onActionClicked;
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Always a single row, which is why every setter invalidates only position 0.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final PickerViewHolder pickerViewHolder = (PickerViewHolder) viewHolder;
        final TextView descriptionView = pickerViewHolder.descriptionView;
        descriptionView.setText(this.description);
        // An empty description uses GONE, not INVISIBLE, so the view takes no space; "" has length
        // 0 and gives GONE.
        descriptionView.setVisibility(this.description.length() > 0 ? View.VISIBLE : View.GONE);
        final SegmentedPickerContainer segmentedPickerContainer = pickerViewHolder.pickerContainer;
        // For a collection, collectionSizeOrDefault returns its size, so the list is presized to
        // the label count.
        final ArrayList<SegmentOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.segmentedOptions, 10));
        // Labels are wrapped again on each bind, so the picker gets them in the same order as
        // segmentedOptions.
        for (final CharSequence option : this.segmentedOptions) {
            options.add(new SegmentOption(option, false));
        }
        segmentedPickerContainer.setOptions(options, 1);
        // The index is set after the options so that it applies to the new option list.
        segmentedPickerContainer.setSelectedIndex(this.selectedIndex);
        final GhostButton actionButton = pickerViewHolder.optionButton;
        actionButton.setText(this.actionText);
        // Only null hides the button; an empty string still shows it, unlike the description.
        actionButton.setVisibility(this.actionText == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_instrument_category_header, viewGroup, false);
        return new PickerViewHolder(view, this.onSegmentedOptionClicked, this.onItemOptionClicked, this.onActionClicked);
    }

    public void setDescription(final CharSequence description) {
        this.description = description;
        notifyItemChanged(0);
    }

    public void setItemOptionLabel(final CharSequence actionText) {
        this.actionText = actionText;
        notifyItemChanged(0);
    }

    public void setSegmentedPickerOptions(final java.util.List<? extends CharSequence> options) {
        // The old labels are cleared before the new ones are added, so the list holds only the new
        // ones.
        this.segmentedOptions.clear();
        this.segmentedOptions.addAll(options);
        notifyItemChanged(0);
    }

    public void setSelectedSegmentedPickerOptionIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyItemChanged(0);
    }
}
