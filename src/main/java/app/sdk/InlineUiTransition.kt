package app.sdk

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows [message] under an amount with its error [indicator], the amount and the [highlighted] figure
 * it breaks in [colorHighlight]; a null message hides them again and gives the amount [colorPrimary]
 * and the figure [primaryTextColor] back (colour resources).
 */
fun View.doInlineUiTransition(
    indicator: View,
    amount: TextView,
    highlighted: TextView,
    messageView: TextView,
    message: String?,
    colorPrimary: Int,
    colorHighlight: Int,
    primaryTextColor: Int,
) {
    val error = message != null
    indicator.isVisible = error
    messageView.isVisible = error
    if (message != null) messageView.text = message
    amount.setTextColor(context.getColor(if (error) colorHighlight else colorPrimary))
    highlighted.setTextColor(context.getColor(if (error) colorHighlight else primaryTextColor))
}
