package app.sdk

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer

/** Adds one equally wide option view to the picker's row; scheme 2 uses the brand text colour, others the plain one. */
class SegmentOptionViewFactory(
    private val picker: SegmentedPickerContainer,
    private val colorScheme: Int,
) : () -> Unit {
    override fun invoke() {
        val row = picker.findViewById<LinearLayout>(R.id.options_container)
        val option = LayoutInflater.from(picker.context).inflate(R.layout.view_segmented_picker_option, row, false)
        option.findViewById<TextView>(R.id.text).setTextColor(picker.context.getColor(if (colorScheme == 2) R.color.primary_purple else R.color.textColor1))
        row.addView(option, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }
}
