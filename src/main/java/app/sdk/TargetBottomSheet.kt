/*
 * Inflates the manage-target sheet and wires its two buttons to callbacks that the caller sets.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

/**
 * Bottom sheet for a category target, offering to change its amount or remove it
 * through [onChangeAmount] / [onRemoveTarget].
 */
public class TargetBottomSheet : BaseBottomSheetFragment() {

    public var onRemoveTarget: (() -> Unit)? = null

    public var onChangeAmount: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_transaction_category_overview_manage_target_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners read their callback at click time, so callbacks set after the view exists
        // still apply. A button tapped while its callback is null does nothing.
        view.findViewById<View>(R.id.change_amount).setOnClickListener { onChangeAmount?.invoke() }
        view.findViewById<View>(R.id.remove_target).setOnClickListener { onRemoveTarget?.invoke() }
    }

    private companion object {
        private const val ZERO: Int = 0
    }
}
