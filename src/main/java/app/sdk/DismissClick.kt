package app.sdk

import android.view.View

/** A click that runs [action] and then closes the sheet. */
fun BaseBottomSheetFragment.dismissClick(action: () -> Unit = {}): View.OnClickListener = View.OnClickListener {
    action()
    dismissAllowingStateLoss()
}
