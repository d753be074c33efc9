package app.sdk

import android.view.View

/** Swaps the two sides of the transfer; the swap button turns half a circle each time. */
class SwapClickListener(private val button: View, private val fragment: TransferAmountInputFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        button.animate().rotationBy(180f)
        fragment.viewModel.apply {
            val from = originatingAccountState.value
            originatingAccountState.value = originalTargetAccountState.value
            originalTargetAccountState.value = from
        }
    }
}
