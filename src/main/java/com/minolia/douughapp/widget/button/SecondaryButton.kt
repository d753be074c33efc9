/*
 * Outlined counterpart of PrimaryButton, with a stroked ButtonDrawable background, no elevation
 * and a pill outline. setBackgroundTint recolors the background at runtime in the same way.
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

class SecondaryButton : AppCompatButton {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.secondaryButtonStyle) {
    // Reuses the PrimaryButton attribute set; its buttonBackgroundTint value goes to the drawable
    // as the stroke color, or null when absent.
    val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PrimaryButton, 0, 0)
    val strokeColor = ta.takeIf { it.hasValue(R.styleable.PrimaryButton_buttonBackgroundTint) }
        ?.getColor(R.styleable.PrimaryButton_buttonBackgroundTint,
            Color.TRANSPARENT)

    ta.recycle()

    background =
        ButtonDrawable(
            context,
            ButtonDrawable.Style.STROKED,
            backgroundTint = strokeColor
        ).create()

    // Set after the superclass constructor, so it overrides any elevation coming from the style.
    elevation = 0f
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    clipToOutline = true
    outlineProvider = RoundedOutlineProvider(false, h / 2f)
  }

  /**
   * Only a ButtonDrawable background, or one at layer 0 of a RippleDrawable, is recolored;
   * otherwise nothing happens.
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
