/*
 * Bottom sheet offering two actions for a bill group, changing its frequency or untracking it. It
 * inflates its layout and wires each option's click to a callback that the host assigns. If a
 * callback is still null when its option is tapped, the tap does nothing.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R

class BillGroupOptionsFragment : BaseBottomSheetFragment() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * Both callbacks are plain fields, so the host must assign them before the user can tap an
     * option.
     */
    var onChangeFrequency: (() -> Unit)? = null
    var onUntrackBill: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.bill_group_details_manage_options_bottomsheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.change_frequency).setOnClickListener {
            onChangeFrequency?.invoke()
        }

        view.findViewById<TextView>(R.id.untrack_bill).setOnClickListener {
            onUntrackBill?.invoke()
        }

    }
}
