/*
 * Binds one picker row: a description, a segmented picker, an optional search view and an option
 * button. The callbacks are attached once, in the constructor, so a reused holder keeps the
 * callbacks it was created with.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.GhostButton;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

public final class PickerViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;

    public final TextView descriptionView;
    public final SegmentedPickerContainer pickerContainer;
    public final View searchView;
    public final GhostButton optionButton;

    public PickerViewHolder(
            View itemView,
            Function1<? super Integer, Unit> onOptionSelected,
            Function0<Unit> onOptionClick,
            Function0<Unit> onSearchClick
    ) {
        super(itemView);

        // The item layout must contain all four ids; a missing view leads to a failure when its
        // listener is set below.
        descriptionView = itemView.findViewById(R.id.description);
        pickerContainer = itemView.findViewById(R.id.segmented_picker_container);
        searchView = itemView.findViewById(R.id.search);
        optionButton = itemView.findViewById(R.id.item_option);

        // The picker receives onOptionSelected directly; the cast only narrows its generic type.
        pickerContainer.setOnOptionSelectedListener((Function1<Integer, Unit>) onOptionSelected);
        // A null onSearchClick hides the search view with GONE, so the view takes no space.
        if (onSearchClick == null) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setOnClickListener(v -> onSearchClick.invoke());
        }
        // onOptionClick must not be null, because it is invoked on every tap.
        optionButton.setOnClickListener(v -> onOptionClick.invoke());
    }
}
