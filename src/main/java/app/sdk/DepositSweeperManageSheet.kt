package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R

class DepositSweeperManageSheet : BaseBottomSheetFragment() {

    var onDismiss: (() -> Unit)? = null

    companion object {

        const val DEFAULT_MODE = 0
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.frag_deposit_sweeper_manage_bottomsheet, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping remove_sweep dismisses the sheet and hands the removal on (onDismiss: the
        // preferences screen asks whether to remove the sweep).
        view.findViewById<TextView>(R.id.remove_sweep).setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
    }
}
