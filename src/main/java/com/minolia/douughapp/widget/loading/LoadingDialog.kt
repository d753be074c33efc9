/*
 * Builds a dialog that can't be dismissed for a fragment and registers a LoadingDialogObserver
 * holding it on the matching lifecycle.
 */
package com.minolia.douughapp.widget.loading

import android.app.Dialog
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R

/** The full-screen loading indicator: it can't be cancelled and goes away when the screen stops. */
object LoadingDialog {
    @JvmStatic
    fun create(fragment: Fragment): Dialog {
        val context = fragment.requireContext()
        val dialog = AlertDialog.Builder(context, R.style.LoadingDialogTheme)
            .setView(LayoutInflater.from(context).inflate(R.layout.dialog_loading_indicator, null))
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        // viewLifecycleOwner throws while the fragment has no view, so before onCreateView the
        // fragment's own lifecycle is observed instead.
        val owner = if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        owner.lifecycle.addObserver(LoadingDialogObserver(dialog))
        return dialog
    }
}
