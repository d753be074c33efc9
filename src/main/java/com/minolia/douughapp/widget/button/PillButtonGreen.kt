/*
 * Green variant of the pill button with the same outline and drawable padding. Its palette is
 * green when enabled, red when marked destructive and grey when disabled. It has no setter for the
 * destructive look, so the flag is read once in the constructor from the PillButton attribute set.
 * setEnabled rewrites all three colors with green or grey, so enabling or disabling after
 * inflation drops the red palette.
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

class PillButtonGreen : AppCompatTextView {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.pillButtonGreenStyle) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PillButton)

    // The try guarantees the typed array is recycled even if a color lookup throws.
    try {
      if (typedArray.getBoolean(R.styleable.PillButton_destructive, false)) {
        val textColor = ContextCompat.getColor(context, R.color.primary_red)
        val backgroundColor = ContextCompat.getColor(context, R.color.primary_red_10)
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        // Compound drawables follow the text color
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
      } else if (isEnabled) {
        val textColor = ContextCompat.getColor(context, R.color.primary_green)
        val backgroundColor = ContextCompat.getColor(context, R.color.primary_green_10)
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
    } finally {
      typedArray.recycle()
    }

    compoundDrawablePadding = spToPx(6)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    clipToOutline = true
    // Rebuilt on each size change so the radius stays half the current height, giving semicircular
    // ends.
    outlineProvider = RoundedOutlineProvider(false, h / 2f)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    if (enabled) {
      val textColor = ContextCompat.getColor(context, R.color.primary_green)
      val backgroundColor = ContextCompat.getColor(context, R.color.primary_green_10)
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
