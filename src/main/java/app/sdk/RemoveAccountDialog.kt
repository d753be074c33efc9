/*
 * A bottom sheet with a remove-account button. A tap dismisses the sheet first and then runs the
 * onConfirm callback, if one was set.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

/** The connected account overview's overflow menu: removing the account. */
class RemoveAccountDialog : BaseBottomSheetFragment() {
    /**
     * Set by the screen that shows the sheet. It lives only on this instance, so a recreated
     * fragment starts with null and a tap then only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_remove_account_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.remove_account).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
