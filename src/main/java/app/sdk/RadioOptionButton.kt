package app.sdk

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton

/** One option of a RadioGroupContainer: it shows as checked while it is the selected item. */
class RadioOptionButton(context: Context) : AppCompatRadioButton(context) {
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        isChecked = selected
    }
}
