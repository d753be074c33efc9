/*
 * Vertical icon-over-label button that inflates its children into itself and fills them from
 * layout attributes. Enabling or disabling it passes the state on to both children.
 */
package com.minolia.douughapp.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.minolia.douughapp.R

class QuickActionButton : LinearLayoutCompat {

  val buttonImage: ImageView
  val buttonText: TextView

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.quickActionButtonStyle) {
    LayoutInflater.from(context).inflate(R.layout.view_quick_action_button, this, true)
    setClipToPadding(false)
    orientation = VERTICAL
    isClickable = true

    // The inflated layout must contain these ids, because both fields are non-null.
    buttonImage = findViewById(R.id.button_image)
    buttonText = findViewById(R.id.button_text)

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickActionButton)
    buttonImage.setImageDrawable(typedArray.getDrawable(R.styleable.QuickActionButton_icon))
    // A missing text attribute gives null, which shows an empty label.
    buttonText.setText(typedArray.getString(R.styleable.QuickActionButton_text))

    // Must come after both fields are assigned, because the overridden setEnabled uses them.
    isEnabled = typedArray.getBoolean(R.styleable.QuickActionButton_enabled, true)

    typedArray.recycle()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    buttonImage.isEnabled = enabled
    buttonText.isEnabled = enabled
  }
}
