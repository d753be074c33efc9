package app.sdk

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R

/** Opens a single-choice dialog of the states; the one chosen is written into [label]. */
class OptionDialog(
    private val fragment: Fragment,
    private val states: KycAddressConfirmationViewModel.StateOptionsWithSelectedIndex,
    private val label: TextView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(fragment.requireContext())
            .setSingleChoiceItems(states.options, states.selected) { dialog, which ->
                label.text = states.options[which]
                dialog.dismiss()
            }
            .show()
    }
}

/** Shows a picker field as such: a chevron at its end. */
object TextViewStyler {
    fun style(view: TextView) = view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_chevron, 0)
}
