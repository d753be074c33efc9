/*
 * A segmented control: an indicator view slides behind a row of option views taken from an
 * inflated layout. setOptions stores the list, fills the row through SegmentOptionViewFactory, and
 * sets each option's text, badge and click listener. A click or setSelectedIndex leads to
 * setSelectedView, which animates the indicator's width and translationX to match the chosen
 * option and then marks only that option as selected. setSelectedIndex waits for layout, because
 * widths and left positions are zero before it.
 */
package com.minolia.douughapp.widget.segmentedpicker

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import com.minolia.douughapp.R
import app.sdk.SegmentOption
import app.sdk.SegmentOptionViewFactory
import androidx.core.view.children
import androidx.core.view.get
import app.sdk.dp
import app.sdk.ensureChildCount
import java.util.ArrayList

class SegmentedPickerContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val selectedIndicator: View
    private val optionsContainer: LinearLayout

    var onOptionSelectedListener: ((Int) -> Unit)? = null

    /**
     * A copy of the last list given to setOptions, kept so an equal list can be skipped.
     */
    private val options = ArrayList<SegmentOption>()
    /**
     * Held so a new selection can cancel an indicator animation that is still running.
     */
    private var indicatorAnimator: AnimatorSet? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_segmented_picker_container, this, true)

        selectedIndicator = findViewById(R.id.selected_option_indicator)
        optionsContainer = findViewById(R.id.options_container)

        // The rounded default is used only when no background was set from XML.
        if (background == null) {
            setBackgroundResource(R.drawable.rounded_rect_surface0)
        }

        dp(R.dimen.padding_xxsmall).also {
            setPadding(it, it, it, it)
        }

        // Lets children draw into the padding and outside their own bounds.
        clipToPadding = false
        clipChildren = false
    }

    fun setIndicatorBackgroundTint(color: Int) {
        selectedIndicator.backgroundTintList = ColorStateList.valueOf(color)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun setOptions(options: List<SegmentOption>, colorScheme: Int) {
        // List equality compares element by element, so a list with the same contents returns
        // early and keeps the current views, listeners and selection.
        if (options == this.options) return

        this.options.clear()
        this.options.addAll(options)

        val segmentCount = options.size
        // Creates the missing option views for the given color scheme.
        val initializeView = SegmentOptionViewFactory(this, colorScheme)

        optionsContainer.ensureChildCount(segmentCount, initializeView)

        options.forEachIndexed { index, option ->
            val optionContainer = optionsContainer[index]
            // A click on the option that is already selected does nothing, so the listener fires
            // only on a change. setSelectedIndex never calls the listener.
            optionContainer.setOnClickListener {
                if (!optionContainer.isSelected) {
                    setSelectedView(optionContainer)
                    onOptionSelectedListener?.invoke(index)
                }
            }

            optionContainer.findViewById<TextView>(R.id.text).text = option.name

            // Update badge visibility.
            optionContainer.findViewById<View>(R.id.badge).apply {
                visibility = if (option.hasSpecialOffer) View.VISIBLE else View.GONE
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        // doOnLayout runs now if the row is already laid out; otherwise it runs after the next
        // layout. An index with no child gives null and is ignored.
        optionsContainer.doOnLayout {
            val optionContainer = optionsContainer.getChildAt(index)
            if (optionContainer != null) {
                setSelectedView(optionContainer)
            }
        }
    }

    private fun setSelectedView(view: View) {
        // The first selection, when no child is selected yet, jumps there in 0 ms; later ones
        // animate over 300 ms. This works only because the selected flags are updated at the end
        // of this method.
        val durationInMs = if (optionsContainer.children.any { it.isSelected }) 300L else 0L

        // Cancelling leaves the indicator where it stopped. The new animators start from its
        // current width and, with a single target value, from its current translationX.
        indicatorAnimator?.cancel()
        val widthAnimator =
            ValueAnimator.ofInt(selectedIndicator.width, view.width).apply {
                addUpdateListener { animation ->
                    selectedIndicator.updateLayoutParams {
                        width = animation.animatedValue as Int
                    }
                }
            }

        val translationAnimator =
            ObjectAnimator.ofFloat(selectedIndicator, TRANSLATION_X, view.left.toFloat())

        indicatorAnimator =
            AnimatorSet().apply {
                interpolator = DecelerateInterpolator(3f)
                duration = durationInMs
                playTogether(widthAnimator, translationAnimator)
                start()
            }

        // Example: if three options exist and the second is clicked, only that child becomes
        // selected.
        optionsContainer.children.forEach { child -> child.isSelected = (child == view) }
    }

    companion object {
        const val DEFAULT_SELECTED_INDEX = 0
    }
}
