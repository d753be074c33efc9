/*
 * Renders a list of password validation checks as rows of text inside a LinearLayout, one TextView
 * per check in list order. Passed checks show a checkmark span and switch to the Label3 appearance
 * in the green colour. Pending checks get a blank indent as wide as the checkmark plus padding,
 * and use the Label1 appearance. Rows are matched to checks by index, so child views are reused
 * across calls.
 */
package app.sdk

import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R

object ValidationChecklistBinder {

    fun renderChecks(container: LinearLayout, validationChecks: List<PasswordValidationCheck>) {
        // The block runs once for each child that has to be added. It creates a vertically centred
        // TextView with full width and a small bottom margin.
        container.ensureChildCount(validationChecks.size) {
            // Create new child view
            val view = TextView(container.context)
                .apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

            // Define layout params
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = container.dp(R.dimen.padding_xxsmall)

            // Add child view
            container.addView(view, layoutParams)
        }

        // Get the Drawable for the checkmark
        val checkmarkDrawable = ContextCompat.getDrawable(
            container.context,
            R.drawable.ic_checkmark
        ) ?: throw IllegalStateException("Required value was null.")

        // Loop through the validation checks
        validationChecks.forEachIndexed { index, check ->
            val view = container.getChildAt(index) as TextView
            // The cast above requires every child up to validationChecks.size to be a TextView.
            // The single checkmark drawable is shared by every passed row's span.
            if (check.hasPassed) {
                // Apply CenteredDrawableMarginSpan to position the checkmark next to the text
                val fullText = check.displayText
                val marginPadding = container.dp(R.dimen.padding_xxsmall)

                val spannable = SpannableString(fullText)

                // Offset margin from the left
                val leftMarginSpan =
                    CenteredDrawableMarginSpan(checkmarkDrawable, marginPadding)

                spannable.setSpan(leftMarginSpan, 0, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = spannable

                // Update view attributes
                view.setTextAppearance(container.context.getStyledAttributeSet(R.attr.textAppearanceLabel3))
                // Set after setTextAppearance, because applying an appearance can replace the text
                // colour and would otherwise undo the green.
                view.setTextColor(
                    ContextCompat.getColor(
                        container.context,
                        R.color.primary_green
                    )
                )
            } else {
                // Apply MarginSpan to provide space where checkmark is when needed
                val fullText = check.displayText
                // Example: a 24px checkmark plus 4px padding gives a 28px indent, so unchecked
                // text starts where the icon would be.
                val marginWidth =
                    checkmarkDrawable.intrinsicWidth + container.dp(R.dimen.padding_xxsmall)
                val spannable = SpannableString(fullText)
                val leftMarginSpan = LeftMarginSpan(marginWidth)
                spannable.setSpan(
                    leftMarginSpan,
                    0,
                    fullText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                view.text = spannable

                // Update view attributes
                view.setTextAppearance(container.context.getStyledAttributeSet(R.attr.textAppearanceLabel1))
            }
        }
    }

}
