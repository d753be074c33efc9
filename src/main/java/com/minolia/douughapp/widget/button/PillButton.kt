/*
 * Pill-shaped text button whose text, background and compound-drawable tint come from one of three
 * palettes: red when destructive, blue when enabled, grey when disabled. The constructor reads the
 * destructive flag from layout attributes and applies red through setDestructive, and
 * onSizeChanged rounds the outline to the current height. setDestructive and setEnabled both
 * rewrite all three colors, so whichever runs last wins: calling setEnabled(true) after
 * setDestructive(true) turns the button blue again.
 */
package com.minolia.douughapp.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.minolia.douughapp.R
import androidx.core.content.ContextCompat
import app.sdk.RoundedOutlineProvider
import androidx.core.widget.TextViewCompat
import app.sdk.spToPx

class PillButton : AppCompatTextView {

  /**
   * The theme attribute passed as default style supplies the base look; only the destructive flag
   * is read from the attribute array below.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.pillButtonStyle) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PillButton)

    try {
      if (typedArray.getBoolean(R.styleable.PillButton_destructive, false)) {
        setDestructive(true)
      }
    } finally {
      // Recycled in finally so the array is returned even if applying the colors throws.
      typedArray.recycle()
    }

    compoundDrawablePadding = spToPx(6)
  }

  /**
   * With false, the palette falls back to blue or grey according to the current enabled state.
   */
  fun setDestructive(destructive: Boolean) {
    if (destructive) {
      val textColor = ContextCompat.getColor(context, R.color.primary_red)
      val backgroundColor = ContextCompat.getColor(context, R.color.primary_red_10)
      setTextColor(textColor)
      setBackgroundColor(backgroundColor)
      // Compound drawables follow the text color
      TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
    } else if (isEnabled) {
      val textColor = ContextCompat.getColor(context, R.color.primary_blue)
      val backgroundColor = ContextCompat.getColor(context, R.color.primary_blue_10)
      setTextColor(textColor)
      setBackgroundColor(backgroundColor)
      TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
    } else {
      val textColor = ContextCompat.getColor(context, R.color.textColor3)
      val backgroundColor = ContextCompat.getColor(context, R.color.button_disabled)
      setTextColor(textColor)
      setBackgroundColor(backgroundColor)
      TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    clipToOutline = true
    // A radius of half the height makes both ends semicircular: a 40 px tall button gets a 20 px
    // radius.
    outlineProvider = RoundedOutlineProvider(false, h / 2f)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    if (enabled) {
      val textColor = ContextCompat.getColor(context, R.color.primary_blue)
      val backgroundColor = ContextCompat.getColor(context, R.color.primary_blue_10)
      setTextColor(textColor)
      setBackgroundColor(backgroundColor)
      TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
    } else {
      val textColor = ContextCompat.getColor(context, R.color.textColor3)
      val backgroundColor = ContextCompat.getColor(context, R.color.button_disabled)
      setTextColor(textColor)
      setBackgroundColor(backgroundColor)
      TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
    }
  }
}
