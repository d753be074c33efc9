/*
 * A text view button that takes its default look from the theme's ghostButtonStyle attribute.
 */
package com.minolia.douughapp.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.minolia.douughapp.R

class GhostButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, R.attr.ghostButtonStyle)
