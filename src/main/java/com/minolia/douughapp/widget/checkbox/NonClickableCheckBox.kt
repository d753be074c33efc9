/*
 * A checkbox whose onTouchEvent returns false for every event, so touches are never consumed and
 * cannot toggle it through the touch path.
 */
package com.minolia.douughapp.widget.checkbox

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatCheckBox

class NonClickableCheckBox(context: Context, attrs: AttributeSet) : AppCompatCheckBox(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
