package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableSharedFlow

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

/** An account's transfer button: with pay someone on, the user first picks a transfer or a payment ([picker]), else it is a transfer. */
fun FlagStore.onTransferButton(picker: MutableSharedFlow<Unit>, select: (SpendingTypeDialog.Type) -> Unit) {
    if (isFlagEnabled(FeatureFlag.IS_PAY_SOMEONE_ENABLED)) picker.tryEmit(Unit) else select(SpendingTypeDialog.Type.TRANSFER)
}

/** The picked type opens the transfer or pay someone from [account], once it is loaded. */
fun SpendingTypeDialog.Type.sendFrom(account: AccountId?, transfer: MutableSharedFlow<AccountId>, paySomeone: MutableSharedFlow<AccountId>) {
    if (account != null) (if (this == SpendingTypeDialog.Type.TRANSFER) transfer else paySomeone).tryEmit(account)
}
