package app.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer

/** The jars tab's segment picker row; a tapped segment's index goes to [listener]. */
class SegmentedPickerViewHolder(view: View, listener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val segmentedPickerContainer: SegmentedPickerContainer = view.findViewById(R.id.segmented_picker)

    init {
        segmentedPickerContainer.onOptionSelectedListener = listener
    }
}
