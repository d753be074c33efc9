package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

/** Asks whether money leaves the spending account as a transfer or as a payment to someone. */
class SpendingTypeDialog : BaseBottomSheetFragment() {
    enum class Type { TRANSFER, PAY_SOMEONE }

    /** Not kept when the system recreates the sheet; the screen sets it when it shows the sheet. */
    var onTypeSelected: ((Type) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_spending_type_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button_transfer).setOnClickListener { onTypeSelected?.invoke(Type.TRANSFER) }
        view.findViewById<View>(R.id.button_pay_someone).setOnClickListener { onTypeSelected?.invoke(Type.PAY_SOMEONE) }
    }
}
