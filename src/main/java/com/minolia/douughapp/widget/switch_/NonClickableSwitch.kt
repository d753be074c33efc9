/*
 * A Material switch that ignores every touch by returning false from onTouchEvent, so taps and
 * drags never reach its own handling and do not toggle it.
 */
package com.minolia.douughapp.widget.switch_

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.switchmaterial.SwitchMaterial

class NonClickableSwitch(
    context: Context,
    attrs: AttributeSet?,
) : SwitchMaterial(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = false
}
