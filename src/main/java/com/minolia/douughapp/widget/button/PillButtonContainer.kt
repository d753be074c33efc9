/*
 * Horizontal, vertically centered row styled as a raised pill. The constructor sets a themed
 * ripple foreground, elevation with a press animator, a surface background and padding, and
 * onSizeChanged rebuilds the rounded outline for the new height.
 */
package com.minolia.douughapp.widget.button

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.minolia.douughapp.R
import androidx.core.content.ContextCompat
import app.sdk.RoundedOutlineProvider
import app.sdk.dp

class PillButtonContainer : LinearLayout {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL

    val typedValue = TypedValue()
    // With resolveRefs set, resourceId points at the drawable itself; checkNotNull throws
    // IllegalStateException if it cannot be loaded.
    context
        .theme
        .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true /* resolveRefs */)
    foreground = checkNotNull(ContextCompat.getDrawable(context,  typedValue.resourceId))
    minimumHeight = dp(R.dimen.clickable_element_min_size)
    elevation = dp(R.dimen.section_elevation).toFloat()
    stateListAnimator =
      AnimatorInflater.loadStateListAnimator(
        context,
        R.animator.filled_button_animator
      )
    setBackgroundColor(ContextCompat.getColor(context, R.color.surface2))
    val horizontalPadding = dp(R.dimen.padding_default)
    val verticalPadding = dp(R.dimen.padding_xxsmall)
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    clipToOutline = true
    // The outline also shapes the elevation shadow, so the shadow follows the rounded ends.
    outlineProvider = RoundedOutlineProvider(true, h / 2f)
  }
}
