/*
 * Shows one RadioOptionButton per string and keeps at most one child selected. setItems builds
 * buttons through ensureChildCount, then sets their text and click listeners. A click calls
 * setSelectedItem with that button's index, which sets the isSelected flag on every child and
 * calls onSelectedItemChangedListener only when a child newly becomes selected. In horizontal
 * orientation, HorizontalDivider is drawn between children.
 */
package com.minolia.douughapp.widget.radiogroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.minolia.douughapp.R
import app.sdk.RadioOptionButton
import androidx.core.view.children
import app.sdk.dp
import app.sdk.ensureChildCount

class RadioGroupContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onSelectedItemChangedListener: ((Int) -> Unit)? = null

    private val horizontalDivider by lazy(LazyThreadSafetyMode.NONE) { HorizontalDivider(this) }

    init {
        // LinearLayout reads orientation from the XML attributes in its constructor, so this check
        // sees that value; a later orientation change does not add or remove the divider.
        if (orientation == HORIZONTAL) {
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerDrawable = horizontalDivider
        }
    }

    fun setItems(items: List<String>) {
        // Each call builds one button. Vertical items span the full width with a small bottom
        // margin; horizontal items have zero width and weight 1, so they share the row equally.
        ensureChildCount(items.size) {
            val radioButton = RadioOptionButton(context)

            val layoutParams = if (orientation == VERTICAL) {
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    bottomMargin = this@RadioGroupContainer.dp(R.dimen.padding_xsmall)
                }
            } else {
                LayoutParams(
                    0, // Width
                    LayoutParams.WRAP_CONTENT, // height
                    1f // weight
                )
            }

            addView(radioButton, layoutParams)
        }
        val radioButtons = children
            .filterIsInstance<RadioOptionButton>()
            .toList()

        // zip pairs item i with the i-th button and stops at the shorter list.
        items
            .withIndex()
            .zip(radioButtons) { item, radioButton ->
                radioButton.text = item.value
                // The index is captured per item, so clicking the third button calls
                // setSelectedItem(2).
                radioButton.setOnClickListener { setSelectedItem(item.index) }
            }
    }

    fun setSelectedItem(selectedIndex: Int?) {
        children.forEachIndexed { currentIndex, view ->
            val isSelected = (selectedIndex != null && currentIndex == selectedIndex)
            // Example: if child 1 is selected, setSelectedItem(2) calls the listener once with 2.
            // Reselecting the current index, or passing null (which clears all children), calls
            // nothing.
            if (isSelected && view.isSelected != isSelected) {
                onSelectedItemChangedListener?.invoke(currentIndex)
            }
            view.isSelected = isSelected
        }
    }

    companion object {
        const val DEFAULT_SELECTED_INDEX = 0
    }
}
