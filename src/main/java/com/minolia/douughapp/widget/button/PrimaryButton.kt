/*
 * Filled button whose background is a ButtonDrawable built from an optional tint attribute and
 * clipped to a pill outline. setBackgroundTint recolors that drawable at runtime.
 */
package com.minolia.douughapp.widget.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.minolia.douughapp.R
import androidx.appcompat.widget.AppCompatButton
import app.sdk.ButtonDrawable
import app.sdk.RoundedOutlineProvider

class PrimaryButton : AppCompatButton {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.primaryButtonStyle) {
    val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PrimaryButton, 0, 0)
    // takeIf yields null when the attribute is absent, so ButtonDrawable receives null rather than
    // a transparent color.
    val backgroundTintColor = ta.takeIf { ta.hasValue(R.styleable.PrimaryButton_buttonBackgroundTint) }
        ?.getColor(R.styleable.PrimaryButton_buttonBackgroundTint, Color.TRANSPARENT)
    ta.recycle()

    background =
        ButtonDrawable(
            context,
            ButtonDrawable.Style.FILLED,
            backgroundTint = backgroundTintColor
        ).create()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    clipToOutline = true
    outlineProvider = RoundedOutlineProvider(true, h / 2f)
  }

  /**
   * Handles a background that is a ButtonDrawable or a RippleDrawable whose layer 0 is one; any
   * other background is left unchanged. invalidateSelf makes the new paint color show on the next
   * draw.
   */
  fun setBackgroundTint(@ColorInt color: Int) {
    (background as? ButtonDrawable)?.also {
      it.paint.color = color
      it.invalidateSelf()
    } ?: (background as? RippleDrawable)?.also {
      val buttonDrawable = it.getDrawable(0) as? ButtonDrawable
      buttonDrawable?.also { button ->
        button.paint.color = color
        button.invalidateSelf()
      }
    }
  }
}
